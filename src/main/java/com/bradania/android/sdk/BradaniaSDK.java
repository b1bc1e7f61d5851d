package com.bradania.android.sdk;

import android.content.Context;

import com.bradania.android.sdk.Public.SpeedTestResult;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.download.SpeedTestTask;

/**
 * The SDK's face to the app.
 */
public final class BradaniaSDK {
    private BradaniaSDK() {
    }

    /** What a speed test reports, always on the main thread. Speeds are in Mb/s, ping in ms. */
    public interface SpeedTestListener {
        void onTestStarted();

        void onPingFinished(int ping);

        void onDownloadProgress(double speed, int percent);

        void onDownloadFinished(double speed);

        void onUploadProgress(double speed, int percent);

        void onUploadFinished(double speed);

        void onTestFinished(SpeedTestResult result);

        void onTestFailed(String error);

        void onTestInterrupted();
    }

    /** The internet speed test: one at a time, against the closest server of the configured list. */
    public static final class SpeedTest {
        private static SpeedTestListener listener;
        private static SpeedTestTask task;

        private SpeedTest() {
        }

        /**
         * Every method locks the SpeedTest class, so starts, interrupts and listener changes do
         * not interleave.
         */
        public static synchronized void setOnSpeedTestListener(SpeedTestListener speedTestListener) {
            // Holds one listener at a time; a new one replaces the old.
            listener = speedTestListener;
        }

        public static synchronized SpeedTestListener getListener() {
            return listener;
        }

        /** Starts a test unless one is running. */
        public static synchronized void startTest(Context context) {
            // A thread that is still alive but already asked to stop does not block a new test.
            if (task != null && task.isAlive() && !task.isInterruptRequested()) {
                return;
            }
            // The config is loaded on every start, so a changed config applies from the next test.
            task = new SpeedTestTask(AppConfigLoader.loadConfig(context));
            task.start();
        }

        public static synchronized void interruptTest() {
            if (task != null) {
                task.interruptTest();
                // Cleared so the next startTest creates a new task without the old thread's state
                // blocking it.
                task = null;
            }
        }
    }
}
