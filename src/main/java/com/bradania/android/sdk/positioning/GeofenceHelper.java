/*
 * Registers two geofences with Google Play location services and keeps their centres in
 * AppSettings as SimpleLocation JSON. A large 100 km "BigArea" fence is registered once, around
 * the first location it gets. A small "MainArea" fence is centred on the point nearest the
 * location on a 100 m grid anchored at the first saved main position. Each entry point creates a
 * fresh GeofencingClient before registering, because the register methods read that field. Both
 * fences deliver their transitions through one cached PendingIntent to GeofenceBroadcastReceiver,
 * and centres are saved only in the success callbacks on the main thread.
 */
package com.bradania.android.sdk.positioning;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.ParcelableGeofence;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.bradania.android.sdk.BroadcastReceivers.GeofenceBroadcastReceiver;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.data.SimpleLocation;
import com.bradania.android.sdk.location.helper.LocationCallback;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.LocationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GeofenceHelper {

    // radius of the circle enclosing a 100 m x 100 m grid cell
    public static final float MAIN_RADIUS = (float) (Math.sqrt(2.0) * 50.0);

    /**
     * Always the application context, set in the constructor, so the helper holds no activity.
     */
    Context context;
    Gson gson;
    /**
     * Null until one of the start or add methods assigns it; registerGeofence and
     * registerBigGeofence depend on that assignment having happened.
     */
    GeofencingClient geofencingClient;

    public GeofenceHelper(Context context) {
        this.context = context.getApplicationContext();
        this.gson = new Gson();
    }

    /**
     * The location fix is asynchronous, so the geofences are registered later in its callback, not
     * when this method returns.
     */
    public void startWithCurrentLocation(){

        geofencingClient = new GeofencingClient(context);

        requestLocationAndRegister();
    }

    public void startBigGeofence(Location currentLocation) {
        geofencingClient = new GeofencingClient(context);

        registerBigGeofence(currentLocation);
    }

    /**
     * Returns null until a BigArea registration has succeeded, because only the success callback
     * stores this JSON.
     */
    public Location getBigAreaLocation() {
        String json = AppSettings.getInstance(context).getBigAreaLocationJson();

        if (json == null) {
            EDebug.l("GeofenceHelper::setBigTestAreaLocationsJson == NULL");
            return null;
        }

        return gson.fromJson(json, SimpleLocation.class).toLocation();
    }

    /**
     * Returns false when no big area is stored or the location is null. The 100000 m threshold
     * matches the BigArea geofence radius, so this repeats that fence's containment test locally.
     */
    public boolean isWithinBigArea(Context context, Location currentLocation) {

        String json = AppSettings.getInstance(context).getBigAreaLocationJson();

        if (json == null || currentLocation == null || context == null)
            return false;

        Gson gson = new Gson();
        Location oldLocation = gson.fromJson(json, SimpleLocation.class).toLocation();
        float [] distanceResult = new float [3];
        // distanceBetween writes the distance in metres to element 0; the later elements receive
        // bearings and are not read.
        android.location.Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(),
                oldLocation.getLatitude(), oldLocation.getLongitude(), distanceResult);

        if (distanceResult[0] < 100000.0f) {
            return true; //inside BIG test area
        } else {
            return false;
        }
    }

    /**
     * With a null target this falls back to a one-time location fix. Otherwise the big fence is
     * registered only when none is saved. A failed big registration saves nothing, so the next
     * call retries it.
     */
    public void addGeofence(Location targetLocation) {

        if (targetLocation == null) {
            startWithCurrentLocation();
            return;
        }

        geofencingClient = new GeofencingClient(context);

        Location oldLocation = getBigAreaLocation();
        if (oldLocation == null) {
            EDebug.l("GeofenceHelper::addGeofence: register BIG geofence");

            registerBigGeofence(targetLocation);
        }

        registerGeofence(targetLocation);
    }

    //Get a PendingIntent to send with the request to add Geofences. Location Services issues
    //the Geofence message as an Intent to an PendingIntent , so that the message is sent
    //to GeofenceBroadcastReceiver
    private PendingIntent pendingIntent = null;
    /**
     * The intent is cached per instance, so both fences use one PendingIntent with request code 0.
     * FLAG_MUTABLE is needed because location services adds the geofence event extras to the
     * intent. FLAG_UPDATE_CURRENT reuses any matching existing intent.
     */
    private PendingIntent getPendingIntent() {

        if (pendingIntent != null)
            return pendingIntent;

        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);

        pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        return pendingIntent;
    }

    private void registerBigGeofence(final Location location) {

        Geofence geofence = buildGeofence(location, 100000f, "BigArea");
        GeofencingRequest request = buildRequest(geofence);
        PendingIntent geofencePendingIntent = getPendingIntent();

        //Add the request to Location Services
        Task<Void> task = geofencingClient.addGeofences(request, geofencePendingIntent);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void o) {
                EDebug.l("GeofenceHelper::registerBigGeofence::onSuccess");

                // Saving only on success keeps getBigAreaLocation null after a failure, which lets
                // a later call retry.
                saveBigAreaLocation(location);
            }
        });
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                EDebug.l("@ GeofenceHelper::registerBigGeofence::onFailure");
                EDebug.l(e);
            }
        });
    }

    /**
     * When no main position is stored yet, the raw location becomes the centre. saveLocation then
     * stores it as the main position, and it serves as the grid origin for later calls. Any
     * exception here, including failed Preconditions checks in buildGeofence, is logged and
     * nothing is registered.
     */
    private void registerGeofence(Location location) {

        try {
            String positionJson = AppSettings.getInstance(context).getMainAreaLocationJson();
            if (positionJson != null) {
                Location position = gson.fromJson(positionJson, SimpleLocation.class).toLocation();
                long[] dist = ConfigJobHelper.latLonDiffToMeters(position.getLatitude(), position.getLongitude(), location.getLatitude(), location.getLongitude());
                boolean h = false, v = false;
                if (dist[0] < 0) {
                    h = true;
                }
                if (dist[1] < 0) {
                    v = true;
                }
                // Adding 50 to the magnitude before the integer division by 100 rounds to the
                // nearest 100 m, with halves rounded away from zero. For example, -149 becomes
                // 199, then -199, then -1 cell (-100 m); 30 becomes 80, then 0 cells; 60 becomes
                // 110, then 1 cell (100 m). The sign is removed first so negative offsets round
                // the same way as positive ones.
                dist[0] = Math.abs(dist[0]) + 50;
                dist[1] = Math.abs(dist[1]) + 50;

                if (h) {
                    dist[0] = dist[0] * -1;
                }

                if (v) {
                    dist[1] = dist[1] * -1;
                }

                int h1 = (int) (dist[0] / 100);
                int v1 = (int) (dist[1] / 100);

                // The snapped cell offsets, in metres, are applied to the stored main position to
                // give the cell's reference point.
                double[] dest = ConfigJobHelper.offsetCoordinates(position.getLatitude(), position.getLongitude(), 100 * h1, 100 * v1);
                // dst is the same object as location, so the caller's Location is changed in
                // place. Both the geofence and the later saveLocation use the snapped coordinates.
                Location dst = location;
                dst.setLatitude(dest[0]);
                dst.setLongitude(dest[1]);
            }

            Geofence geofence = buildGeofence(location, MAIN_RADIUS, "MainArea");
            GeofencingRequest request = buildRequest(geofence);
            PendingIntent geofencePendingIntent = getPendingIntent();

            //Add the request to Location Services
            Task<Void> task = geofencingClient.addGeofences(request, geofencePendingIntent);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void o) {
                    EDebug.l("GeofenceHelper::registerGeofence::onSuccess");

                    saveLocation(location);
                }
            });
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    EDebug.l("@ GeofenceHelper::registerGeofence::onFailure");
                    EDebug.l(e);
                }
            });
        }catch (Exception ex) {
            EDebug.l(ex);
        }
    }

    /**
     * The main fence is registered first. The big fence follows only if none is saved yet. A null
     * fix or an error is logged and nothing is registered.
     */
    private void requestLocationAndRegister() {
        /** request a single location fix **/
        LocationUtils.requestOneTimeLocation(context, new LocationCallback() {
            @Override
            public void onLocation(Location location) {

                if (location != null) {
                    registerGeofence(location);

                    if (getBigAreaLocation() == null) {
                        EDebug.l("GeofenceHelper::requestLocationAndRegisterGeofence: register BIG geofence");

                        registerBigGeofence(location);
                    }
                } else {
                    EDebug.l("@ GeofenceHelper::onLocationUpdateListener: location == null");
                }
            }

            @Override
            public void onError(String error) {
                EDebug.l("@ GeofenceHelper::requestOneTimeLocation:onFailed: " + error);
            }
        });

    }

    /**
     * The main-area position is written only once, so the grid origin stays fixed. The
     * last-location JSON is overwritten on every successful registration.
     */
    private void saveLocation(Location location) {

        AppSettings appSettings = AppSettings.getInstance(context);
        SimpleLocation simpleLocation = SimpleLocation.fromLocation(location);
        if (appSettings.getMainAreaLocationJson() == null) {
            appSettings.setMainAreaLocationJson(gson.toJson(simpleLocation));
        }
        appSettings.setLastLocationJson(gson.toJson(simpleLocation));

        onLocationSaved(appSettings, simpleLocation);
    }

    private void saveBigAreaLocation(Location location) {

        AppSettings appSettings = AppSettings.getInstance(context);
        SimpleLocation simpleLocation = SimpleLocation.fromLocation(location);
        appSettings.setBigAreaLocationJson(gson.toJson(simpleLocation));
    }

    /**
     * Called after a location is saved; does nothing.
     * @param settings static settings instance
     * @param simplePosition saved position
     */
    private void onLocationSaved(AppSettings settings, SimpleLocation simplePosition) {}

    /**
     * Rejects a null ID and any latitude, longitude or radius out of range by throwing before the
     * geofence is built. In registerGeofence those exceptions reach its catch block.
     */
    private Geofence buildGeofence(Location location, float radius, String requestId) {

        if (requestId == null)
            throw new NullPointerException("Request ID can't be set to null");

        double lat = location.getLatitude();
        double lon = location.getLongitude();

        Preconditions.checkArgument(
                lat >= -90 && lat <= 90,
                "Invalid latitude: " + lat);

        Preconditions.checkArgument(
                lon >= -180 && lon <= 180,
                "Invalid longitude: " + lon);

        Preconditions.checkArgument(
                radius > 0,
                "Invalid radius: " + radius);

        return new ParcelableGeofence(
                requestId,
                7,
                (short)1,
                lat,
                lon,
                radius,
                -1L,
                5000,
                180000
        );
    }

    //Create a request with the geofence and the initial trigger the service should listen for
    private GeofencingRequest buildRequest(Geofence geofence) {
        // Each request carries exactly one geofence. The instanceof check guards the cast to
        // ParcelableGeofence that the request's list type needs.
        List<ParcelableGeofence> geofenceList = new ArrayList<>();
        Objects.requireNonNull(geofence,"geofence can't be null.");
        Preconditions.checkArgument(
                geofence instanceof ParcelableGeofence,
                "Geofence must be created using Geofence.Builder.");
        geofenceList.add((ParcelableGeofence)geofence);
        Preconditions.checkArgument(
                !geofenceList.isEmpty(),
                "No geofence has been added to this request.");
        return new GeofencingRequest(geofenceList , 5, "", null);
    }
}
