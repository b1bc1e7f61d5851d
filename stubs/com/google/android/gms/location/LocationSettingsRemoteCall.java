// Stand-in for the settings client's checkLocationSettings remote call, as the SDK's inlined check runs it: location on, else RESOLUTION_REQUIRED.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.function.BiConsumer;

public class LocationSettingsRemoteCall implements BiConsumer<Context, Task> {
    private final LocationSettingsRequest request;

    public LocationSettingsRemoteCall(LocationSettingsRequest request) {
        this.request = request;
    }

    @Override
    public void accept(Context context, Task task) {
        LocationManager lm = context.getSystemService(LocationManager.class);
        // This stub checks only whether location is on and ignores what the request asks for,
        // unlike Play services.
        if (lm.isLocationEnabled()) {
            task.setResult(new LocationSettingsResponse());
        } else {
            task.setException(new ApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED)));
        }
    }
}
