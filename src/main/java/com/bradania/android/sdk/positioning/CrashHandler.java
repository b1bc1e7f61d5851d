package com.bradania.android.sdk.positioning;

import android.content.Context;

import com.bradania.android.sdk.Public.EDebug;

/**
 * Logs an uncaught exception of the SDK's threads and hands it on to the handler that was in place
 * before, so the host app's own handling stays as it was.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashHandler)) {
            previous = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        EDebug.l(e, "Uncaught in " + thread.getName());
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
