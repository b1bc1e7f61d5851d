package com.bradania.android.sdk.Public;

/** The network type of BaseProbe.getNetworkType ("WIFI", "LTE", ..., "NONE"), on a background thread. */
public interface INetworkTypeCallback {
    /**
     * Called off the main thread, so view updates must be posted to it.
     */
    void onComplete(String networkType);
}
