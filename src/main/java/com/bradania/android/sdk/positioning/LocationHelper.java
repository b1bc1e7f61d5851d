package com.bradania.android.sdk.positioning;

import android.content.Context;

/** The SDK's geofences (GeofenceHelper) as BaseProbe starts them. */
public class LocationHelper extends GeofenceHelper {

    public LocationHelper(Context context) {
        super(context);
    }

    /** Centres the geofences on the current location, as a start. */
    public void reset() {
        startWithCurrentLocation();
    }
}
