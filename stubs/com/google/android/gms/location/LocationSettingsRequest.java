// Stand-in for Play services' LocationSettingsRequest.
package com.google.android.gms.location;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationSettingsRequest {
    public final List<LocationRequest> requests;

    public LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
    }
}
