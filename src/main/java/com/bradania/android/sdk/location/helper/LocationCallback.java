package com.bradania.android.sdk.location.helper;

import android.location.Location;

/**
 * What a location helper reports: a fix or a failure. onNewLocation / onFailed (fused and
 * LocationManager helpers) and onLocation / onError (passive helper, GeofenceHelper) are the same
 * two members under two names; an implementation overrides one pair.
 */
public interface LocationCallback {

    /**
     * Each default calls its twin, so an implementation that overrides neither member of a pair
     * recurses until a StackOverflowError.
     */
    default void onNewLocation(Location location) {
        onLocation(location);
    }

    default void onLocation(Location location) {
        onNewLocation(location);
    }

    default void onFailed(String error) {
        onError(error);
    }

    default void onError(String error) {
        onFailed(error);
    }
}
