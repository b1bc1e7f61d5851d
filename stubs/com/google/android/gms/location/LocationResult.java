// Stand-in for Play services' LocationResult: the batch of fixes of one delivery.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    public final List<Location> a;

    public LocationResult(List<Location> locations) {
        a = locations;
    }
}
