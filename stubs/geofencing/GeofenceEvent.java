// Stand-in for Play services' GeofencingEvent as GeofenceBroadcastReceiver builds it from the intent.
package geofencing;

import android.location.Location;

import java.util.ArrayList;

import geofenceapi.GeofenceArea;

public class GeofenceEvent {
    public final int errorCode;
    public final int transition;
    public final ArrayList<GeofenceArea> triggeringGeofences;
    public final Location triggeringLocation;

    public GeofenceEvent(int errorCode, int transition, ArrayList<GeofenceArea> triggeringGeofences, Location triggeringLocation) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.triggeringGeofences = triggeringGeofences;
        this.triggeringLocation = triggeringLocation;
    }
}
