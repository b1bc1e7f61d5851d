package com.bradania.android.sdk.positioning;

import android.content.Context;
import android.location.Location;

/** GeofenceHelper under the name GeofenceBroadcastReceiver uses. */
public class GeofenceManager extends GeofenceHelper {

    public GeofenceManager(Context context) {
        super(context);
    }

    public void registerBigGeofence(Location location) {
        startBigGeofence(location);
    }

    public boolean isInsideBigGeofence(Context context, Location location) {
        return isWithinBigArea(context, location);
    }
}
