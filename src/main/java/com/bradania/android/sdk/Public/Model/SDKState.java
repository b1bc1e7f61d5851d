package com.bradania.android.sdk.Public.Model;

/** The SDK's state for the host app. */
public class SDKState {
    /**
     * This is 0 until a value is set.
     */
    private long lastConfigSpeedTestTimestamp;

    public long getLastConfigSpeedTestTimestamp() {
        return lastConfigSpeedTestTimestamp;
    }

    public void setLastConfigSpeedTestTimestamp(long timestamp) {
        this.lastConfigSpeedTestTimestamp = timestamp;
    }
}
