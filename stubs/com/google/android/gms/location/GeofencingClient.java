// Stand-in for Play services' GeofencingClient: keeps geofences and sends their ENTER/EXIT/DWELL intents when the device's location (LocationManager) crosses them.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class GeofencingClient extends GoogleApi {
    private static final Map<String, Fence> fences = new LinkedHashMap<>();
    private static LocationListener listener;
    private static LocationManager listening;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private static final class Fence {
        ParcelableGeofence geofence;
        PendingIntent intent;
        boolean inside;
        Runnable dwell;
    }

    public GeofencingClient(Context context) {
        super(context);
    }

    /** Replaces geofences of the same request ids; the initial trigger fires for those the device is in. */
    @SuppressLint("MissingPermission")
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        Task<Void> task = new Task<>();
        LocationManager lm = context.getSystemService(LocationManager.class);
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            task.setException(new ApiException(new Status(1004)));
            return task;
        }
        Location here = FusedLocationProviderClient.lastLocation(context);
        synchronized (fences) {
            for (ParcelableGeofence geofence : request.geofences) {
                Fence old = fences.remove(geofence.requestId);
                if (old != null && old.dwell != null) {
                    main.removeCallbacks(old.dwell);
                }
                Fence fence = new Fence();
                fence.geofence = geofence;
                fence.intent = intent;
                // This stub drops the expiration, so a fence stays until it is replaced; in Play
                // services a geofence is removed once its expiration duration passes.
                fences.put(geofence.requestId, fence);
                if (here != null && contains(geofence, here)) {
                    fence.inside = true;
                    if ((request.initialTrigger & 1) != 0) {
                        send(context, fence, 1, here);
                    }
                    if ((request.initialTrigger & 4) != 0) {
                        scheduleDwell(context, fence, here);
                    }
                }
            }
            // one listener per device (a new application in a new test has its own LocationManager)
            if (listening != lm) {
                listening = lm;
                Context app = context;
                listener = location -> onLocation(app, location);
                for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    lm.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
                }
            }
        }
        // The task completes before this method returns, unlike Play services, which completes it
        // after its remote call.
        task.setResult(null);
        return task;
    }

    private static boolean contains(ParcelableGeofence geofence, Location location) {
        float[] distance = new float[1];
        Location.distanceBetween(geofence.latitude, geofence.longitude, location.getLatitude(), location.getLongitude(), distance);
        return distance[0] <= geofence.radius;
    }

    private static void onLocation(Context context, Location location) {
        synchronized (fences) {
            for (Fence fence : new ArrayList<>(fences.values())) {
                boolean inside = contains(fence.geofence, location);
                if (inside == fence.inside) {
                    continue;
                }
                fence.inside = inside;
                if (fence.dwell != null) {
                    main.removeCallbacks(fence.dwell);
                    fence.dwell = null;
                }
                send(context, fence, inside ? 1 : 2, location);
                if (inside) {
                    scheduleDwell(context, fence, location);
                }
            }
        }
    }

    private static void scheduleDwell(Context context, Fence fence, Location location) {
        fence.dwell = () -> {
            if (fence.inside) {
                send(context, fence, 4, location);
            }
        };
        main.postDelayed(fence.dwell, fence.geofence.loiteringDelay);
    }

    private static void send(Context context, Fence fence, int transition, Location location) {
        if ((fence.geofence.transitionTypes & transition) == 0) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        fence.geofence.writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        parcel.recycle();
        Intent extras = new Intent();
        extras.putExtra("com.google.android.location.intent.extra.transition", transition);
        extras.putExtra("com.google.android.location.intent.extra.geofence_list", list);
        extras.putExtra("com.google.android.location.intent.extra.triggering_location", location);
        try {
            fence.intent.send(context, 0, extras);
        } catch (PendingIntent.CanceledException ignored) {
        }
    }
}
