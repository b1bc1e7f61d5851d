package com.bradania.android.sdk.akamai;

import android.content.Context;

import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.net.ConfigUtils;
import com.bradania.android.sdk.net.ConnectionInfoProvider;

/** The Akamai test's runner; here only the re-send of a stored result to the logger's /loga (path not visible in the code: its plainest form). */
public class TestRunner {

    public interface Callback {
        void onExit(boolean error);
    }

    private final Callback callback;

    public TestRunner(Callback callback) {
        this.callback = callback;
    }

    /** True on HTTP 200. */
    public boolean sendBackupToLog(Context context, String data) {
        String url = ConfigUtils.getConfigValue(context);
        if (url == null) {
            url = AppConfigLoader.loadConfig(context).getLoggerUrl();
        }
        return ConnectionInfoProvider.post(url + "/loga", data);
    }
}
