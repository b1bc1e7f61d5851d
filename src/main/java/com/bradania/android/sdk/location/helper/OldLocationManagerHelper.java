/*
 * Delivers locations through the platform LocationManager, with one listener registered for both
 * the GPS and network providers and run on the main thread. Its lifecycle matches the fused
 * helper: requestPeriodicLocation works on a new thread, reports lastLocation if it is still
 * valid, then registers for updates. stopLocationUpdates clears the callbacks, sets the stopped
 * flag and removes the listener. requestOneTimeLocation wraps the periodic path. The accuracy and
 * age limits are fixed in the constructor and checked by this class's own isLocationValid.
 */
package com.bradania.android.sdk.location.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;

import com.bradania.android.sdk.Public.EDebug;

import java.util.concurrent.TimeUnit;

public class OldLocationManagerHelper implements LocationHelper {
    /**
     * Starts null because the constructor does not load a stored fix, so a cached fix is reported
     * only after an earlier result in this same instance.
     */
    private Location lastLocation;

    private LocationManager locationManager;
    private LocationCallback oneTimeCallback = null;
    private LocationCallback callback = null;
    private Context appContext;
    private int minAccuracy;
    private long maxAge;
    private boolean stopped = false;

    @Override
    public String getType() {
        return "SC_OLD_LOCATION_MANAGER";
    }

    @Override
    public void stopLocationUpdates() {
        EDebug.l("SCOldLocationManagerHelper:stopLocationUpdates()");
        oneTimeCallback = null;
        callback = null;
        stopped = true;
        if (locationManager != null)
            locationManager.removeUpdates(locationListener);
    }

    /**
     * Both providers feed this one listener, so their fixes can arrive interleaved.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (stopped) {
                EDebug.l("SCOldLocationManagerHelper::onLocationChanged::onLocationResult(): STOP!");
                stopLocationUpdates();
                return;
            }

            if (isLocationValid(location, minAccuracy, maxAge)) {
                onNewLocation(location);
                EDebug.l("SCOldLocationManagerHelper::locationCallback::onLocationResult(): %f %f acc = %f",
                        lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAccuracy());
            }
        }
    };

    @Override
    public void requestPeriodicLocation(final long interval_ms, final LocationCallback callback_) {
        new Thread(new Runnable() {
            public void run() {
                try {

                    EDebug.l("SCOldLocationManagerHelper::requestPeriodicLocation()");
                    callback = callback_;

                    // Cleared without any permission or settings check, unlike the fused helper.
                    stopped = false;

                    //Checklast known location
                    if (!isLocationValid(lastLocation, minAccuracy, maxAge))
                        lastLocation = null;
                    else
                        onNewLocation(lastLocation);

                    startLocationManagerUpdates(appContext, interval_ms);

                } catch (Throwable ignored) {
                    EDebug.l(ignored);
                }
            }
        }).start();
    }

    private void startLocationManagerUpdates(Context context, long interval_ms) {
        EDebug.l("SCOldLocationManagerHelper::requestLocationManagerLocation()");

        // Kept in a field so that stopLocationUpdates can remove the listener later.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        EDebug.l("SCOldLocationManagerHelper:: isGPSEnabled -> " + isGPSEnabled +
                " | isNetworkEnabled -> " + isNetworkEnabled);

        try {
            // One enabled provider is enough to go on, but the listener is registered with both
            // providers. A minimum distance of 0 means updates follow the interval whether or not
            // the device moves.
            if (isGPSEnabled || isNetworkEnabled) {
                // API 30 and higher use the Executor overload and older versions the Looper
                // overload; both deliver on the main thread.
                if (Build.VERSION.SDK_INT >= 30) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval_ms, 0f, context.getMainExecutor(), locationListener);

                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval_ms, 0f, context.getMainExecutor(), locationListener);
                } else {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            interval_ms, 0, locationListener, Looper.getMainLooper());

                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            interval_ms, 0, locationListener, Looper.getMainLooper());
                }

            } else
                throw new Exception("Disabled GPS and/or Network provides");
        } catch (Exception e) {
            EDebug.l(e);
            // In one-time mode the wrapper callback forwards the error and then stops, which
            // clears oneTimeCallback, so the check below finds null and the caller is told only
            // once.
            if (callback != null)
                callback.onFailed("FATAL ERROR: " + e.getMessage());
            if (oneTimeCallback != null)
                oneTimeCallback.onFailed("FATAL ERROR: " + e.getMessage());
            stopLocationUpdates();
        }
    }

    /**
     * Unlike the fused helper, this neither persists nor processes the fix; it only records it and
     * forwards it.
     */
    synchronized private void onNewLocation(final Location location) {
        EDebug.l("==== NEW LOCATION! ====");
        EDebug.l("Location -> " + location);

        lastLocation = location;
        if (callback != null)
            callback.onNewLocation(location);

    }

    @Override
    public void requestOneTimeLocation(final LocationCallback callback_) {
        EDebug.l("SCOldLocationManagerHelper:requestOneTimeLocation()");
        oneTimeCallback = callback_;
        // Uses a 2000 ms interval; the wrapper forwards the first fix or failure to
        // oneTimeCallback and then stops.
        requestPeriodicLocation(2000, new LocationCallback() {
            @Override
            public void onNewLocation(Location location) {
                EDebug.l("SCOldLocationManagerHelper:requestOneTimeLocation():onNewLocation");
                if (oneTimeCallback != null)
                    oneTimeCallback.onNewLocation(location);
                stopLocationUpdates();
            }

            @Override
            public void onFailed(String error) {
                EDebug.l("SCOldLocationManagerHelper:requestOneTimeLocation():onFailed: " + error);
                if (oneTimeCallback != null)
                    oneTimeCallback.onFailed(error);
                stopLocationUpdates();
            }
        });
    }

    /**
     * Both limits are strict. With a limit of 200, an accuracy of exactly 200 is rejected; with
     * maxTimeMs 30000, a fix 31000 ms old is rejected because 31000 < 30000 is false.
     */
    public static boolean isLocationValid(Location location, int minAccuracyLimit, long maxTimeMs) {
        if (location == null)
            return false;

        // Age from the monotonic clock when available, otherwise from wall-clock time
        long locationAgeMs;
        // A zero elapsed-realtime stamp means the fix has none set, so its age comes from its UTC
        // time instead.
        if (location.getElapsedRealtimeNanos() == 0L){
            locationAgeMs = System.currentTimeMillis() - location.getTime();
        } else {
            locationAgeMs = TimeUnit.MILLISECONDS.convert(
                    SystemClock.elapsedRealtimeNanos() -
                            location.getElapsedRealtimeNanos(),
                    TimeUnit.NANOSECONDS
            );
        }

        return (location.getAccuracy() < minAccuracyLimit && locationAgeMs < maxTimeMs);
    }

    /**
     * These limits are fixed and, unlike the fused helper, not read from AppSettings.
     */
    public OldLocationManagerHelper(Context context) {
        this.appContext = context.getApplicationContext();

        this.minAccuracy = 200;
        this.maxAge = 30000;
    }
}
