/*
 * Supplies location updates to one LocationCallback without actively requesting fixes. It uses the
 * fused provider at no-power priority when it is available, and otherwise the LocationManager
 * passive provider. When permission is missing or location services are off, it delivers the last
 * known location if that location is valid, or reports an error. Both update sources pass fixes
 * through the accuracy and age limits read from AppSettings, then into notifySubscriber.
 * notifySubscriber drops anything within 5 seconds of the previous delivery, saves the location on
 * a separate thread and hands it on. The subscriber, the clients, the handler thread and
 * lastNotifyTime are shared by the starter thread and the callback threads.
 */
package com.bradania.android.sdk.location.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.LocationUtils;

import java.util.List;


public class PassiveLocationHelper implements LocationHelper {

    /**
     * Set only when the passive LocationManager path is used; stopLocationUpdates checks it for
     * null before removing the listener.
     */
    LocationManager locationManager = null;
    LocationCallback subscriber = null;
    Context context;
    /**
     * Holds a copy of the most recent delivered location.
     */
    Location lastLocation = null;
    /**
     * Time in milliseconds of the last delivery to the subscriber; notifySubscriber uses it for
     * the 5-second throttle.
     */
    long lastNotifyTime = 0L;
    int minDistance = 5; //Minimum distance between location updates, in meters
    FusedLocationProviderClient fusedClient;
    HandlerThread handlerThread;
    /**
     * Read once in the constructor, so later changes to AppSettings do not affect an existing
     * helper.
     */
    private long maxAge;
    private int maxAccuracy;

    @Override
    public String getName() {
        return "SC_PASSIVE";
    }

    public PassiveLocationHelper(Context context) {
        this.context = context.getApplicationContext();
        this.maxAccuracy = AppSettings.getInstance(context.getApplicationContext()).getMaxAccuracy();
        this.maxAge = AppSettings.getInstance(context.getApplicationContext()).getMaxAge();
    }

    /**
     * minTime and minDistance are hints to the platform; updates arrive on the main looper, since
     * the calling thread has none.
     */
    private void requestPassiveUpdates(final long minTime) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, minTime,
                minDistance, locationListener, Looper.getMainLooper());
    }

    @SuppressLint("MissingPermission")
    private void startFusedUpdates(final long minTime) {
        // Each call starts a new thread; startLocationUpdates stops an earlier one first.
        handlerThread = new HandlerThread("SDK_" + "passive_location_helper_request");
        handlerThread.start();

        fusedClient = new FusedLocationProviderClient(context);
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(minTime);
        locationRequest.setFastestInterval(minTime);
        locationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
        // wait until the handler thread is running before taking its looper
        while (!handlerThread.isAlive()) {
        }
        Looper looper = handlerThread.getLooper();
        fusedClient.requestLocationUpdates(locationRequest, fusedCallback, looper);
    }

    @Override
    public void startLocationUpdates(final long minTime, final LocationCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                EDebug.l("PassiveLocationHelper::startLocationUpdates()");
                stopLocationUpdates();
                subscriber = callback;

                if (LocationUtils.hasPermission(context) && LocationUtils.isLocationEnabled(context)) {
                    if (LocationUtils.isFusedAvailable(context)) {
                        startFusedUpdates(minTime);

                    } else {
                        requestPassiveUpdates(minTime);
                    }

                } else {
                    EDebug.l("PassiveLocationHelper::startLocationUpdates: Permission not granted or disabled location service!");
                    // In this fallback only a valid last-known location is delivered, and it still
                    // goes through the throttle in notifySubscriber.
                    Location location = LocationUtils.getLastKnownLocation(context, false);
                    boolean isValid = LocationUtils.isValid(location, maxAccuracy, maxAge);
                    if (isValid) {
                        notifySubscriber(location);
                    } else {
                        subscriber.onError("Permission not granted or disabled location service");
                    }
                }
            }
        }).start();
    }

    @Override
    public void stopLocationUpdates() {
        // Removes both kinds of registration whenever they exist, so it can be called whether or
        // not updates are running.
        EDebug.l("PassiveLocationHelper:stopLocationUpdates()");

        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(fusedCallback);
        }

        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }

        if (handlerThread != null) {
            // Quitting the handler thread ends the looper that receives fused callbacks.
            handlerThread.quit();
        }
    }

    private com.google.android.gms.location.LocationCallback fusedCallback = new com.google.android.gms.location.LocationCallback() {

        @Override
        public void onLocationResult(LocationResult result) {
            EDebug.l("PassiveLocationHelper::fusedLocationCallback::onLocationResult()");
            List<Location> locations = result.getLocations();

            if (locations.isEmpty()) {
                return;
            }
            // All locations in a batch are offered, but the 5-second throttle lets only the first
            // valid one through. For example, three valid fixes arriving together deliver only the
            // first.
            for (Location location : locations) {
                boolean isValid = LocationUtils.isValid(location, maxAccuracy, maxAge);
                if (isValid) {
                    notifySubscriber(location);
                }
            }
        }
    };

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            if (location == null) {
                EDebug.l("! PassiveLocationHelper::useLocationManager: Location == NULL");
                return;
            }
            final boolean isValid = LocationUtils.isValid(location, maxAccuracy, maxAge);
            if (isValid) {
                notifySubscriber(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    private void notifySubscriber(Location location) {
        EDebug.l("====================================================");
        EDebug.l("PassiveLocationHelper::notifySubscriber(): " + LocationUtils.toDebugString(location));
        EDebug.l("====================================================");

        // Locations are validated again here, because the last-known fallback path also reaches
        // this method.
        if (subscriber == null) {
            EDebug.l("@ subscriber == null");
            return;
        } else if (!LocationUtils.isValid(location, maxAccuracy, maxAge)) {
            EDebug.l("! PassiveLocationHelper::notifySubscriber:: Location is NOT valid");
            return;
        }

        final long notifySpamTimeout = 5 * 1000;

        // Example: after a delivery at 10000 ms, a location at 13000 ms is dropped, and one at
        // 15000 ms passes because 5000 is not less than the 5000 ms timeout.
        if ((System.currentTimeMillis() - lastNotifyTime) < notifySpamTimeout) {
            EDebug.l("! PassiveLocationHelper::notifySubscriber:: PREVENT SPAM LOCATION");
            return;
        }

        // The timestamp is set before the subscriber is called, so a location arriving while the
        // callback runs is throttled.
        lastNotifyTime = System.currentTimeMillis();

        new Thread(new Runnable() {
            @Override
            public void run() {
                LocationUtils.saveLocation(context, location);
            }
        }).start();

        lastLocation = new Location(location);
        subscriber.onLocation(location);
    }

    @Override
    public void requestLocation(final LocationCallback callback) {
        // Asks for 1000 ms updates and stops after the first location or error. Because stopping
        // happens after the caller's callback returns, the caller sees exactly the first result
        // that passes the throttle.
        startLocationUpdates(1000, new LocationCallback() {
            @Override
            public void onLocation(Location location) {
                callback.onLocation(location);
                stopLocationUpdates();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
                stopLocationUpdates();
            }
        });
    }
}
