package com.bradania.android.sdk.akamai;

import android.content.Context;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.net.ConfigUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url + "/loga").openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.getOutputStream().write(data.getBytes(StandardCharsets.UTF_8));
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            EDebug.l(e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
