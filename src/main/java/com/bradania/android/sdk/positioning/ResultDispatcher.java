package com.bradania.android.sdk.positioning;

import android.content.Context;

/**
 * The SDK's UPnP task: on its own thread, DeviceFinder looks for the devices of the Wi-Fi network;
 * the listener gets the router (RESULT_ROUTER, null when none answered) or the error (RESULT_ERROR).
 */
public class ResultDispatcher extends Thread {
    /** The success code is not visible in the code: the plainest form beside the error's 300. */
    public static final int RESULT_ROUTER = 200;
    public static final int RESULT_ERROR = 300;

    public interface ResultListener {
        void onResult(int taskId, Object result);
    }

    private final Context context;
    private final ResultListener listener;
    private volatile boolean initFinished;

    public ResultDispatcher(Context context, ResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void run() {
        DeviceFinder finder = new DeviceFinder(context);
        finder.run();
        initFinished = true;
        if (finder.getError().isEmpty()) {
            listener.onResult(RESULT_ROUTER, finder.findDevice(context));
        } else {
            listener.onResult(RESULT_ERROR, finder.getError());
        }
    }

    /** True once the discovery has ended. */
    public boolean isInitFinished() {
        return initFinished;
    }

    public boolean isRunning() {
        return isAlive();
    }
}
