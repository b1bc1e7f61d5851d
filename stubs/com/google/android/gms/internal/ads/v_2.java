// Stand-in for a merged name (v_2); here LocationManagerCompat's API-30 requestLocationUpdates for GPS (s) and network (C), and GpsStatus from a GnssStatus (j).
package com.google.android.gms.internal.ads;

import android.annotation.SuppressLint;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.concurrent.Executor;

public final class v_2 {
    @SuppressLint("MissingPermission")
    public static void s(LocationManager lm, long interval, Executor executor, LocationListener listener) {
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0f, executor, listener);
    }

    @SuppressLint("MissingPermission")
    public static void C(LocationManager lm, long interval, Executor executor, LocationListener listener) {
        lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 0f, executor, listener);
    }

    public static GpsStatus j(GnssStatus status) {
        return GpsStatus.create(status, 0);
    }
}
