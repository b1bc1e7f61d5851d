// Stand-in for Play services' FusedLocationProviderClient: updates handed on to Android's LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient extends GoogleApi {
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        super(context);
    }

    /** No-power requests listen on the passive provider, others on GPS and network. */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManager lm = context.getSystemService(LocationManager.class);
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        // The stub returns nothing and ignores fastestInterval, unlike Play services, which
        // returns a Task and honours the fastest interval.
        if (request.priority == LocationRequest.PRIORITY_NO_POWER) {
            lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, request.interval, 0, listener, looper);
            return;
        }
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (lm.isProviderEnabled(provider)) {
                lm.requestLocationUpdates(provider, request.interval, 0, listener, looper);
            }
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            context.getSystemService(LocationManager.class).removeUpdates(listener);
        }
    }

    /** The freshest last known fix of the enabled providers, or null (getLastLocation's answer). */
    @SuppressLint("MissingPermission")
    public static Location lastLocation(Context context) {
        LocationManager lm = context.getSystemService(LocationManager.class);
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
