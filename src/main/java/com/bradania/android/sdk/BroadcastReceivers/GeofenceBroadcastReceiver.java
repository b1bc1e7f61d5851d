/*
 * Turns a geofence broadcast into SDK actions. After a permission check against the loaded app
 * config, onReceive rebuilds a GeofencingEvent by hand from the intent extras. It stops on a
 * missing event, a Play services error code or a missing location, then sorts the triggered fences
 * by request id into "MainArea" and "BigArea" flags. The flags and the transition decide whether
 * saveTestPoint stores the location, whether GeofenceManager is asked to add or re-register fences
 * around it, and whether startTest2 queues ConfigWorker as unique one-time work. Each event that
 * reaches the end also re-registers the big fence when the location lies outside it.
 */
package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.ParcelableGeofence;
import com.google.gson.Gson;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Workers.ConfigWorker;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.data.SimpleLocation;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.positioning.GeofenceManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EDebug.initWritableLogs(context);
        Context appContext = context.getApplicationContext();

        // The permission flag comes from the config loaded on each broadcast; when it is off,
        // nothing in the intent is read and no fence or worker is touched.
        if (!AppConfigLoader.loadConfig(appContext).isPermissionGranted()) {
            EDebug.l("GeofenceBroadcastReceiver::ProbeConfig - " + "permission denied");
            Log.d(EDebug.VISIBLE_LOG_TAG, "03 - permission denied!");
            return;
        }

        GeofencingEvent geofencingEvent = null;
        String errorMessage = null;
        if (intent != null) {

            // Both extras default to -1, which later code treats as absent: an error code of -1
            // means no error, and a transition of -1 matches none of the branches below.
            int gMSErrorCode = intent.getIntExtra("gms_error_code", -1);
            int monitoringTransition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);

            if (monitoringTransition != -1) {

                // Only 1, 2 and 4 survive, the codes labelled ENTER, EXIT and DWELL further down;
                // any other value is reset to -1, so it is logged as "???" and triggers no action.
                switch (monitoringTransition) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 4:
                        break;
                    default:
                        monitoringTransition = -1;
                        break;
                }
            }

            ArrayList<Geofence> triggerList = null;
            // Each list entry is cast to a byte array holding one marshalled Parcel. It is copied
            // into a pooled Parcel and rewound to position 0, because unmarshall leaves the
            // position at the end. It is then decoded by ParcelableGeofence.CREATOR, and the
            // Parcel is recycled before the next entry.
            ArrayList<?> serializedGeofences = (ArrayList<?>) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
            if (serializedGeofences == null) {
                triggerList = null;
            } else {
                triggerList = new ArrayList<>(serializedGeofences.size());
                int i = 0;

                for (int length = serializedGeofences.size(); i < length; ++i) {
                    byte[] rawGeofenceObject = (byte[]) ((byte[]) serializedGeofences.get(i));
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(rawGeofenceObject, 0, rawGeofenceObject.length);
                    parcel.setDataPosition(0);
                    Geofence geofenceFromParcel = ParcelableGeofence.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                    triggerList.add(geofenceFromParcel);
                }
            }

            Location triggeringLocation = (Location) intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");

            // An event exists only when there is a geofence list or an error code. With no error
            // this means the list is non-null, which the loop over triggeringGeofences relies on.
            // A broadcast carrying only a transition and a location yields no event and ends at
            // the null check below.
            if (triggerList != null || gMSErrorCode != -1) {
                geofencingEvent = new GeofencingEvent(gMSErrorCode, monitoringTransition, triggerList, triggeringLocation);
            }
        }

        if (geofencingEvent == null) {
            EDebug.l("GeofenceBroadcastReceiver::onReceive(): no geofencing event");
            return;
        }
        // Any error code ends processing after logging; the four codes handled here get fixed
        // names, and all others are named by GeofenceStatusCodes.getStatusCodeString.
        if (geofencingEvent.errorCode != -1) {
            switch (geofencingEvent.errorCode) {
                case 1000:
                    errorMessage = "GEOFENCE_NOT_AVAILABLE";
                    break;
                case 1001:
                    errorMessage = "GEOFENCE_TOO_MANY_GEOFENCES";
                    break;
                case 1002:
                    errorMessage = "GEOFENCE_TOO_MANY_PENDING_INTENTS";
                    break;
                case 1004:
                    errorMessage = "GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION";
                    break;
                default:
                    errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode);
                    break;
            }

            EDebug.l("GeofenceBroadcastReceiver::onReceive(): " + errorMessage);
            return;
        }

        int geofenceTransition = geofencingEvent.transition;
        Location currentUserLocation;
        // Calling toString doubles as a null check: a missing triggering location throws here, is
        // logged and ends the broadcast, so all code below can use currentUserLocation as
        // non-null.
        try {
            currentUserLocation = geofencingEvent.triggeringLocation;
            EDebug.l("GeofenceBroadcastReceiver::onReceive():" + "LOCATION -> " + currentUserLocation.toString());

        } catch (Exception e) {
            EDebug.l(e);
            return;
        }

        GeofenceManager geofenceManager = new GeofenceManager(appContext);

        boolean isTriggeredActiveGeofence = false;
        boolean isTriggeredBigGeofence = false;
        // Request ids are compared case-insensitively, and a fence with a null id is ignored. One
        // event can set both flags; an EXIT listing both fences runs both the MainArea branch and
        // the big-fence exit branch below.
        for (Geofence geofence : geofencingEvent.triggeringGeofences) {
            String geofenceId = ((ParcelableGeofence) geofence).requestId;

            if (geofenceId == null) {
                continue;
            }
            if (geofenceId.equalsIgnoreCase("MainArea")) {
                isTriggeredActiveGeofence = true;
                continue;
            }
            if (geofenceId.equalsIgnoreCase("BigArea")) {
                isTriggeredBigGeofence = true;
            }
        }

        String transitionName = "";
        if (geofenceTransition == 2) {
            transitionName = "EXIT";
        } else if (geofenceTransition == 4) {
            transitionName = "DWELL";
        } else if (geofenceTransition == 1) {
            transitionName = "ENTER";
        } else {
            transitionName = "???";
        }


        // The event text is pipe-separated key:value pairs, e.g.
        // "transition:EXIT|isTriggeredActiveGeofence:true|isTriggeredBigGeofence:false".
        ConnectionInfoProvider.getInstance().logEvent(appContext, ConnectionInfoProvider.EventType.GEOFENCE_ON_RECEIVE_EVENT,
                "transition" + ":" + transitionName + "|" +
                        "isTriggeredActiveGeofence" + ":" + isTriggeredActiveGeofence + "|" +
                        "isTriggeredBigGeofence" + ":" + isTriggeredBigGeofence);


        // A MainArea EXIT stores the location as a test point, asks GeofenceManager for a new
        // fence at it and queues a forced config run. A DWELL queues an unforced run, and an ENTER
        // is only logged. EXIT and DWELL both add one to the stored session count, but only while
        // NetworkUtils.isRecordingEnabled is true.
        if (isTriggeredActiveGeofence) {

            if (geofenceTransition == 2) {
                EDebug.l("GeofenceBroadcastReceiver::onReceive():" + "GEOFENCE_ACTIVE_ID" + ": EXIT");

                saveTestPoint(appContext, currentUserLocation);

                geofenceManager.addGeofence(currentUserLocation);
                startTest2(appContext, currentUserLocation, true);

                if(NetworkUtils.isRecordingEnabled(appContext)){
                    AppSettings.getInstance(appContext).setSessionCount(
                            AppSettings.getInstance(appContext).getSessionCount() + 1);
                }
            }
            if (geofenceTransition == 4) {
                EDebug.l("GeofenceBroadcastReceiver::onReceive():" + "GEOFENCE_ACTIVE_ID" + ": DWELL");

                startTest2(appContext, currentUserLocation, false);

                if(NetworkUtils.isRecordingEnabled(appContext)){
                    AppSettings.getInstance(appContext).setSessionCount(
                            AppSettings.getInstance(appContext).getSessionCount() + 1);
                }

            }
            if (geofenceTransition == 1) {
                EDebug.l("GeofenceBroadcastReceiver::onReceive():" + "GEOFENCE_ACTIVE_ID" + ": ENTER");
            }
        }

        // A BigArea exit re-registers the big fence at the current location whether or not
        // MainArea fired too.
        if (isTriggeredBigGeofence && geofenceTransition == 2) {
            EDebug.l("GeofenceBroadcastReceiver::onReceive():" + "GEOFENCE_BIG_ID" + ": EXIT");

            geofenceManager.registerBigGeofence(currentUserLocation);
        }

        // A BigArea dwell without MainArea adds a fence and queues an unforced config run but,
        // unlike the MainArea dwell, leaves the session count unchanged.
        if (!isTriggeredActiveGeofence && isTriggeredBigGeofence) {

            if (geofenceTransition == 4) {
                geofenceManager.addGeofence(currentUserLocation);
                EDebug.l("GeofenceBroadcastReceiver::onReceive():" + "GEOFENCE_BIG_ID" + ": DWELL");
                startTest2(appContext, currentUserLocation, false);
            }
            if (geofenceTransition == 1) {
                EDebug.l("GeofenceBroadcastReceiver::onReceive():" + "GEOFENCE_BIG_ID" + ": ENTER");
            }
        }


        // This check runs for every event that got past the error and location checks, whatever
        // the transition or flags, so the big fence can be re-registered even on an ENTER.
        if (!geofenceManager.isInsideBigGeofence(appContext, currentUserLocation)) {
            EDebug.l("GeofenceBroadcastReceiver::onReceive()" + ":current location " +
                    "outside the BIG geofence. Register a new big geofence");
            geofenceManager.registerBigGeofence(currentUserLocation);
        }
    }

    /**
     * Appends the location to the JSON array kept as text in AppSettings; going through Gson and
     * then JSONObject stores it as a nested object, not a string. If the stored text fails to
     * parse, testPoints stays null and an empty array is written back without this point. If only
     * the location conversion fails, the old array is written back unchanged.
     */
    private void saveTestPoint(Context context, Location location) {
        SimpleLocation simpleLocation = SimpleLocation.fromLocation(location);

        String testPointsString = AppSettings.getInstance(context).getTestPoints();

        JSONArray testPoints = null;
        try {
            if (testPointsString != null) {
                testPoints = new JSONArray(testPointsString);
            } else {
                testPoints = new JSONArray();
            }

            JSONObject resultObject = new JSONObject(new Gson().toJson(simpleLocation));

            testPoints.put(resultObject);

        } catch (Exception e) {
            EDebug.l(e);
        }

        if (testPoints == null) {
            testPoints = new JSONArray();
        }

        String json = testPoints.toString();
        EDebug.l("saveTestPoints -> " + json);
        AppSettings.getInstance(context).setTestPoints(json);
    }

    /**
     * Queues ConfigWorker unless NetworkUtils.isWorkTagActive reports the periodic or the one-time
     * config tag, in which case only a skip is logged. forceStart travels as IS_FORCE_KEY. The
     * location goes as LOCATION_KEY JSON only when it serialised to a non-empty string, so a null
     * location or a serialisation failure sends the request without it.
     */
    private void startTest2(Context context, Location location, boolean forceStart) {
        EDebug.l("GeofenceBroadcastReceiver:startTest()");
        Context appContext = context.getApplicationContext();

        Gson gson = new Gson();

        String locationJson = null;
        if (location != null) {
            try {
                SimpleLocation simpleLocation = SimpleLocation.fromLocation(location);
                locationJson = gson.toJson(simpleLocation);
            } catch (Exception e) {
                EDebug.l(e);
            }
        }


        String logMessage;
        if (NetworkUtils.isWorkTagActive(appContext, "CONFIG_COMMAND_WORKER")
                || NetworkUtils.isWorkTagActive(appContext, "CONFIG_COMMAND_WORKER_ONE_TIME")) {

            logMessage = "! GeofenceBroadcastReceiver::startTest(): ConfigWorker SKIPPED";

        } else {

            ConfigWorker.workerVersion = 0;

            HashMap<String, Object> worker_input = new HashMap<>();

            worker_input.put("IS_FORCE_KEY", forceStart);

            ConnectionInfoProvider.getInstance().logEvent(appContext, ConnectionInfoProvider.EventType.GEOFENCE_REQUEST_START_CONFIG_WORKER,
                    "forceStart" + ":" + forceStart + "|" +
                            "isLocation" + ":" + (locationJson != null && !locationJson.isEmpty())
            );

            if (locationJson != null && !locationJson.isEmpty()) {
                worker_input.put("LOCATION_KEY", locationJson);
            }

            OneTimeWorkRequest.Builder configWorkRequestBuilder = new OneTimeWorkRequest.Builder(ConfigWorker.class)
                    .addTag("CONFIG_COMMAND_WORKER_ONE_TIME");


            Data inputData = new Data(worker_input);
            // The input data is passed to Data.toByteArray on its own before it is attached to
            // the request.
            Data.toByteArray(inputData);

            OneTimeWorkRequest.Builder request = configWorkRequestBuilder.setInputData(inputData);

            OneTimeWorkRequest configWorkRequest = request.build();

            WorkManager workManager = WorkManager.getInstance(appContext);
            // The unique work name equals the tag checked above, so the cancel followed by REPLACE
            // makes this request supersede any pending one-time config run under that name.
            workManager.cancelUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME");

            workManager.enqueueUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, configWorkRequest);


            logMessage = "! GeofenceBroadcastReceiver::startTest(): ConfigWorker STARTED";
        }

        EDebug.l(logMessage);
    }
}
