package com.bradania.android.sdk.positioning;

import android.content.Context;
import android.location.Location;

/** Hands the location a config run was started with to the run's uploads (ErrorLog). */
public class LocationTracker {

    public LocationTracker(Context context) {
    }

    public void setLocation(Location location) {
        ErrorLog.lastKnownLocation = location;
    }
}
