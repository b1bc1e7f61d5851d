package com.bradania.android.sdk.positioning;

import android.content.Context;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.net.ConfigUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url + "/logConnectionIssue").openConnection();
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
