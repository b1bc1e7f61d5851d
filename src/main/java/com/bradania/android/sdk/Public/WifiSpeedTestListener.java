package com.bradania.android.sdk.Public;

/** What a Wi-Fi (router) speed test tells as it runs; every call comes on the main thread. */
public interface WifiSpeedTestListener {
    void onTestStarted();

    void onPingStarted();

    void onPingFinished(int ping);

    /**
     * transferredMb is boxed, so a listener must allow for null.
     */
    void onTestProgress(int progress, double speed, Double transferredMb);

    void onTestFinished(WifiSpeedTestResult result);

    void onTestFatalError(WifiSpeedTestError error);

    void onTestInterrupted(WifiSpeedTestError error);

    void onTestWarning(WifiSpeedTestError error);
}
