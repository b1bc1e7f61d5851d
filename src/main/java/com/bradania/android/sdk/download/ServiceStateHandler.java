package com.bradania.android.sdk.download;

import android.content.Context;
import android.telephony.ServiceState;

import com.bradania.android.sdk.Public.SpeedTestResult;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.positioning.ResultDispatcher;

/**
 * State of the SDK's internet speed test, the UPnP task, and what ResultForwarder hands on.
 */
public class ServiceStateHandler {
    /** The result of the last speed test that ran to its end. */
    public static SpeedTestResult lastSpeedTestResult;
    /** The UPnP task BaseProbe starts (null before the first). */
    public static ResultDispatcher upnpTask;

    /** The last service state and UPnP result forwarded to this handler. */
    public ServiceState serviceState;
    /**
     * Replaced by each handleResult; the code argument is never stored.
     */
    public Object lastResult;

    /**
     * Static with the handler passed in; it only stores the state and replaces the last one.
     */
    public static void handleServiceState(ServiceStateHandler handler, ServiceState state) {
        handler.serviceState = state;
    }

    public static void handleResult(ServiceStateHandler handler, int code, Object result) {
        handler.lastResult = result;
    }

    /**
     * Re-sends a stored "logS" record to the logger's /logs (the path is not visible in the code: the
     * plainest form, the backup type's name, as the other backups do). True on HTTP 200.
     */
    public static boolean sendBackupToLogS(Context context, String data) {
        // The boolean is what postToLogger returns.
        return ConnectionInfoProvider.postToLogger(context, "/logs", data);
    }
}
