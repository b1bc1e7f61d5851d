// Stand-in for Play services' GeofencingEvent as GeofenceBroadcastReceiver builds it from the intent.
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;

public class GeofencingEvent {
    public final int errorCode;
    public final int transition;
    public final ArrayList<Geofence> triggeringGeofences;
    public final Location triggeringLocation;

    public GeofencingEvent(int errorCode, int transition, ArrayList<Geofence> triggeringGeofences, Location triggeringLocation) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggeringGeofences = triggeringGeofences;
        this.triggeringLocation = triggeringLocation;
    }
}
