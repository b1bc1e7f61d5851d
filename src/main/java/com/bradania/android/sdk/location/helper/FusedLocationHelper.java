/*
 * Delivers device locations to a LocationCallback through the Google Play services fused provider,
 * keeping only fixes that pass the accuracy and age limits read from AppSettings.
 * requestPeriodicLocation works on a new thread and runs these steps in order: it checks
 * permission and the use-location setting, then looks for a cached fix (the stored one, then the
 * provider's last known location), then checks location settings, and then registers for updates
 * on a dedicated HandlerThread. Each accepted fix goes through onNewLocation, which persists it,
 * starts processing it on another thread and forwards it to the current callback.
 * stopLocationUpdates clears both callbacks and sets a flag that any late results also see.
 * requestOneTimeLocation wraps the periodic path and stops after the first result or failure.
 */
package com.bradania.android.sdk.location.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.HandlerThread;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRemoteCall;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRemoteCall;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.LocationUtils;
import com.bradania.android.sdk.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class FusedLocationHelper implements LocationHelper {
    /**
     * Most recent accepted fix; it is written from the request thread, the HandlerThread callback
     * and onNewLocation.
     */
    private Location lastLocation;

    private FusedLocationProviderClient fusedClient;
    private HandlerThread locationThread;
    private LocationCallback oneTimeCallback = null;
    private LocationCallback callback = null;
    private Context appContext;
    private int minAccuracy;
    private long maxAge;
    /**
     * Set by stopLocationUpdates and cleared only when a request passes its checks; a result that
     * arrives while it is set triggers another stop and is dropped.
     */
    private boolean stopped = false;

    /**
     * Returns the persisted fix only if it passes the current limits, otherwise null, so
     * minAccuracy and maxAge must already be assigned when this is called.
     */
    private Location readLastKnownLocation(Context context) {
        Location myLocation = AppSettings.getInstance(context).getLastLocation();
        boolean valid = LocationUtils.isLocationValid(myLocation, minAccuracy, maxAge);
        if(valid)
            return myLocation;
        return null;
    }

    @Override
    public String getType() {
        return "SC_MAIN";
    }

    @Override
    public void stopLocationUpdates() {
        EDebug.l("SCLocationHelper:stopLocationUpdates()");
        oneTimeCallback = null;
        callback = null;
        stopped = true;
        if (locationThread != null) {
            locationThread.quit();
        }
        // Removes the same listener object that startFusedLocationUpdates registered, so the fused
        // client stops calling it.
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Registered with the fused client and run on locationThread's looper.
     */
    private com.google.android.gms.location.LocationCallback locationCallback = new com.google.android.gms.location.LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // A batch can arrive after a stop because removal is not synchronous with delivery.
            if (stopped) {
                EDebug.l("SCLocationHelper::locationCallback::onLocationResult(): STOP!");
                stopLocationUpdates();
                return;
            }

            List<Location> locationList = locationResult.getLocations();
            if (locationList.isEmpty())
                return; //No new location

            // Every valid fix in a batch is forwarded in order, so a batch with two valid fixes
            // calls onNewLocation twice; the log reads lastLocation, which onNewLocation has just
            // set to this fix.
            for (Location location: locationList) {
                boolean valid = LocationUtils.isLocationValid(location, minAccuracy, maxAge);
                if (valid) {
                    onNewLocation(location);
                    EDebug.l("SCLocationHelper::locationCallback::onLocationResult(): %f %f acc = %f",
                            lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAccuracy());
                }
            }
        }
    };

    @Override
    public void requestPeriodicLocation(final long interval_ms, final LocationCallback callback_) {
        // The work runs on its own thread because the waits below sleep; any Throwable is only
        // logged, so an exception thrown outside startFusedLocationUpdates' own handling never
        // reaches the callback.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EDebug.l("SCLocationHelper::requestPeriodicLocation()");
                    // Assigned before the checks so that the failures below can be reported to it.
                    callback = callback_;

                    if (!LocationUtils.hasLocationPermission(appContext)) {
                        EDebug.l("SCLocationHelper::requestPeriodicLocation: Permission not granted!");
                        if (callback != null)
                            callback.onFailed("Permission not granted!");
                        return;
                    }

                    if (!AppSettings.getInstance(appContext).isUseLocation()) {
                        EDebug.l("SCSCLocationHelper::requestPeriodicLocation: SettingsUseLocation == false!");
                        if (callback != null)
                            callback.onFailed("SettingsUseLocation == false");
                        return;
                    }

                    // Reached only after both checks pass, so a rejected request leaves an earlier
                    // stop in force.
                    stopped = false;

                    if (lastLocation == null)
                        lastLocation = readLastKnownLocation(appContext);

                    //Check if lastLocation is valid
                    boolean valid = LocationUtils.isLocationValid(lastLocation, minAccuracy, maxAge);
                    if (!valid) {
                        lastLocation = null;
                    }

                    //Try to get 'last location found by fused library'
                    if (lastLocation == null) {
                        int i, maxAttempts = 3;
                        GoogleApi fusedApi = new FusedLocationProviderClient(appContext);
                        TaskApiCall.Builder lastLocationCall = TaskApiCall.builder();
                        lastLocationCall.run(new LastLocationRemoteCall());
                        lastLocationCall.setMethodKey(2414);
                        Task task = fusedApi.doRead(lastLocationCall.build());

                        //task not complete yet
                        for (i = 0; !task.isComplete(); i++) {
                            EDebug.l("SCLocationHelper::requestPeriodicLocation(): task is working...");
                            NetworkUtils.sleep(1000);
                            if (i >= maxAttempts)
                                break;
                        }

                        EDebug.l("SCLocationHelper::requestPeriodicLocation():getLastLocation()");
                        // A task still running after the wait is not successful, so a timeout
                        // leaves lastLocation null and no cached fix is reported.
                        if (task.isSuccessful()) {
                            Location location = (Location) task.getResult();
                            valid = LocationUtils.isLocationValid(location, minAccuracy, maxAge);
                            if (valid) {
                                EDebug.l("SCLocationHelper::requestPeriodicLocation():getLastLocation(): valid fusedLastLocation");
                                lastLocation = location;
                            }
                        }
                    }

                    //Checklast known location
                    valid = LocationUtils.isLocationValid(lastLocation, minAccuracy, maxAge);
                    // A cached fix is reported before live updates start, so the callback can
                    // receive a result right away.
                    if (valid)
                        onNewLocation(lastLocation);

                    startFusedLocationUpdates(appContext, interval_ms);

                } catch (Throwable ignored) {
                    EDebug.l(ignored);
                }
            }
        }).start();
    }

    @SuppressLint("MissingPermission")
    private void startFusedLocationUpdates(Context context, long interval_ms) throws Throwable {
        final int priority;
        // Power-save mode lowers the priority from high accuracy to balanced power.
        if (!NetworkUtils.isPowerSaveMode(context))
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
        else
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;

        EDebug.l("SCLocationHelper::startWithFusedLocationMethod: priority -> " +
                (priority == LocationRequest.PRIORITY_HIGH_ACCURACY? "PRIORITY_HIGH_ACCURACY" : "PRIORITY_BALANCED_POWER_ACCURACY"));

        LocationRequest locationRequest = new LocationRequest();
        // The same interval serves as both the normal and the fastest interval. A negative value
        // throws here, and that exception reaches requestPeriodicLocation's catch, where it is
        // only logged.
        locationRequest.setInterval(interval_ms);
        if (interval_ms < 0) {
            throw new IllegalArgumentException(String.format("illegal fastest interval: %d", interval_ms));
        }
        locationRequest.fastestInterval = interval_ms;
        locationRequest.setPriority(priority);

        // The settings check is built from this separate balanced-power request with default
        // intervals, not from the request used for updates.
        LocationRequest locationRequest2 = new LocationRequest();
        locationRequest2.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        final List<LocationRequest> locationRequestList = new ArrayList<>();
        locationRequestList.add(locationRequest2);
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest(locationRequestList, false, false);

        GoogleApi settingsClient = new SettingsClient(context);
        TaskApiCall.Builder settingsCall = TaskApiCall.builder();
        settingsCall.run(new LocationSettingsRemoteCall(locationSettingsRequest));
        settingsCall.setMethodKey(2426);
        Task task = settingsClient.doRead(settingsCall.build());

        // Same polling as the last-location wait, but with maxAttempts 5 it sleeps up to six
        // times.
        int i, maxAttempts = 5;
        for (i = 0; !task.isComplete(); i++) {
            EDebug.l("SCLocationHelper::startWithFusedLocationMethod(): LocationSettings task is working...");
            NetworkUtils.sleep(1000);
            if (i >= maxAttempts)
                break;
        }

        String msg = "";
        try {
            // A settings check that has not finished does not block the start; updates are still
            // requested.
            if (task.isComplete()) {
                // getResult(ApiException.class) rethrows a failed settings check as ApiException,
                // which is handled by the switch below.
                LocationSettingsResponse response = (LocationSettingsResponse) task.getResult(ApiException.class);
                msg = "SCLocationHelper::startWithFusedLocationMethod(): All location settings are satisfied.";
            } else
                msg = "@ SCLocationHelper::startWithFusedLocationMethod(): Task not complete. " +
                        "Can't get device settings but let's try to get location...";
            EDebug.l(msg);

            try {
                locationThread = new HandlerThread("SDK_location_helper_request_thread");
                locationThread.start();

                fusedClient = new FusedLocationProviderClient(context);
                fusedClient.requestLocationUpdates(locationRequest, locationCallback,
                        locationThread.getLooper());
                // Success returns here and skips the final stop; every failure path falls through
                // to it.
                return;
            } catch (Throwable e) {
                EDebug.l(new Exception(e));
                if (callback != null)
                    callback.onFailed("FATAL ERROR: " + e.getMessage());
            }

        } catch (ApiException e) {
            int statusCode = e.getStatusCode();
            // Other settings status codes fail as any other error does.
            switch (statusCode) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    msg = "@ SCLocationHelper::startWithFusedLocationMethod(): " +
                            "Location settings are not satisfied. But could be fixed";
                    EDebug.l(msg);
                    if (callback != null)
                        callback.onFailed("Location settings are not satisfied. But could be fixed");
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    msg = "@ SCLocationHelper::startWithFusedLocationMethod(): " +
                            "Location settings are not satisfied. We have no way to fix this";
                    EDebug.l(msg);
                    if (callback != null)
                        callback.onFailed("Location settings are not satisfied. We have no way to fix this");
                    break;
                default:
                    if (callback != null)
                        callback.onFailed("FATAL ERROR: " + e.getMessage());
            }
        } catch (Exception e) {
            EDebug.l(e);
            if (callback != null)
                callback.onFailed("FATAL ERROR: " + e.getMessage());
        }
        // Runs after onFailed has been called, so the callback is notified before it is cleared.
        stopLocationUpdates();
    }

    /**
     * Synchronized so that fixes from the request thread and from the HandlerThread are handled
     * one at a time.
     */
    synchronized private void onNewLocation(final Location location) {
        AppSettings.getInstance(appContext).setLastLocation(location);
        EDebug.l("==== NEW LOCATION! ====");
        EDebug.l("Location -> " + location);

        // Processing runs on its own thread so that it does not delay the callback or the looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocationUtils.processNewLocation(appContext, location);
            }
        }).start();

        lastLocation = location;
        // Reads the field once, so a stop that clears it between the null check and the call
        // cannot cause a null dereference.
        LocationCallback callback = this.callback;
        if (callback != null)
            callback.onNewLocation(location);

    }

    @Override
    public void requestOneTimeLocation(final LocationCallback callback_) {
        EDebug.l("SCLocationHelper:requestOneTimeLocation()");
        // Kept in a field; a second one-time request replaces the first one's callback.
        oneTimeCallback = callback_;
        requestPeriodicLocation(2000, new LocationCallback() {
            @Override
            public void onNewLocation(Location location) {
                EDebug.l("SCLocationHelper:requestOneTimeLocation():onNewLocation");
                if (oneTimeCallback != null)
                    oneTimeCallback.onNewLocation(location);
                stopLocationUpdates();
            }

            @Override
            public void onFailed(String error) {
                EDebug.l("SCLocationHelper:requestOneTimeLocation():onFailed: " + error);
                if (oneTimeCallback != null)
                    oneTimeCallback.onFailed(error);
                stopLocationUpdates();
            }
        });
    }


    public FusedLocationHelper(Context context) {
        // Both limits are set before readLastKnownLocation below, which depends on them.
        this.minAccuracy = AppSettings.getInstance(context.getApplicationContext()).getMinAccuracy();
        this.maxAge = AppSettings.getInstance(context.getApplicationContext()).getMaxLocationAge();

        EDebug.l("SCLocationHelper::MIN_ACCURACY = " + minAccuracy);
        this.appContext = context.getApplicationContext();
        lastLocation = readLastKnownLocation(appContext);
    }
}
