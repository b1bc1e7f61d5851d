package com.bradania.android.sdk.positioning;

import android.content.Context;

import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.net.ConfigUtils;
import com.bradania.android.sdk.net.ConnectionInfoProvider;

/**
 * Uploads a connection-issue report to the logger's /logConnectionIssue (the path is not visible
 * in the code: the plainest form, the backup type's name).
 */
public class ConnectionIssueLogger {

    private final Context context;

    public ConnectionIssueLogger(Context context) {
        this.context = context.getApplicationContext();
    }

    /** True on HTTP 200. */
    public boolean sendBackupToLog(String data, int retry) {
        String url = ConfigUtils.getConfigValue(context);
        if (url == null) {
            url = AppConfigLoader.loadConfig(context).getLoggerUrl();
        }
        return ConnectionInfoProvider.post(url + "/logConnectionIssue", data);
    }
}
