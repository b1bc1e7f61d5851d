package com.bradania.android.sdk.positioning;

import android.content.Context;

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
        return ConnectionInfoProvider.postToLogger(context, "/logConnectionIssue", data);
    }
}
