// Stand-in for Play services' GeofenceStatusCodes.
package com.google.android.gms.location;

public final class GeofenceStatusCodes {
    public static String getStatusCodeString(int statusCode) {
        // Every code reads as unknown in this stub, unlike Play services, which gives a name for
        // each geofence status code it knows.
        return "unknown status code: " + statusCode;
    }
}
