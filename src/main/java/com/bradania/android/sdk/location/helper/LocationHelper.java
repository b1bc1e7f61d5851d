package com.bradania.android.sdk.location.helper;

/**
 * A location source. The fused and LocationManager helpers name their members getType /
 * requestPeriodicLocation / requestOneTimeLocation, the passive helper getName /
 * startLocationUpdates / requestLocation; each pair is one member under two names.
 */
public interface LocationHelper {

    /**
     * The defaults call each other in pairs; an implementation must override one member of each
     * pair, or the call recurses until a StackOverflowError.
     */
    default String getType() {
        return getName();
    }

    default String getName() {
        return getType();
    }

    /**
     * The only abstract member.
     */
    void stopLocationUpdates();

    default void requestPeriodicLocation(long intervalMs, LocationCallback callback) {
        startLocationUpdates(intervalMs, callback);
    }

    default void startLocationUpdates(long intervalMs, LocationCallback callback) {
        requestPeriodicLocation(intervalMs, callback);
    }

    default void requestOneTimeLocation(LocationCallback callback) {
        requestLocation(callback);
    }

    default void requestLocation(LocationCallback callback) {
        requestOneTimeLocation(callback);
    }
}
