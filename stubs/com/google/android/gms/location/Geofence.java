// Stand-in for Play services' Geofence.
package com.google.android.gms.location;

public interface Geofence {
}
