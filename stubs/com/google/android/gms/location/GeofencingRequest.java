// Stand-in for Play services' GeofencingRequest : the geofences and the initial trigger.
package com.google.android.gms.location;

import java.util.List;

public final class GeofencingRequest {
    public final List<ParcelableGeofence> geofences;
    public final int initialTrigger;

    public GeofencingRequest(List<ParcelableGeofence> geofences, int initialTrigger, String tag, String attributionTag) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
    }
}
