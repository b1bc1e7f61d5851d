package com.bradania.android.sdk.download;

import com.bradania.android.sdk.Public.SpeedTestResult;

/**
 * State of the SDK's internet speed test.
 */
public class ServiceStateHandler {
    /** The result of the last speed test that ran to its end. */
    public static SpeedTestResult lastSpeedTestResult;
}
