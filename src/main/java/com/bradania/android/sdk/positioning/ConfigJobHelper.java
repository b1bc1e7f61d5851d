package com.bradania.android.sdk.positioning;

import android.content.Context;
import android.location.Location;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.Model.UserLocation;
import com.bradania.android.sdk.api.ApiClient;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.data.GeofenceTestAction;
import com.bradania.android.sdk.data.SimpleLocation;
import com.bradania.android.sdk.data.config.AppConfig;
import com.bradania.android.sdk.data.model.AppLimit;
import com.bradania.android.sdk.data.model.AreaPoint;
import com.bradania.android.sdk.data.model.Command;
import com.bradania.android.sdk.data.model.Geofence;
import com.bradania.android.sdk.data.model.GridGeofence;
import com.bradania.android.sdk.data.model.IgnoreArea;
import com.bradania.android.sdk.data.model.Job;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConfigUtils;
import com.bradania.android.sdk.net.LocationUtils;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.probe.ProbeCommand;
import com.bradania.android.sdk.probe.ProbeCommandsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfigJobHelper {

    public static Location currentLocation = null;
    private String packageName;
    private Context context;
    private AppConfig config;
    private long resetTime;
    private int maxTests;

    private ExitListener listener;

    /**
     * Converts a distance in metres to degrees of latitude, taking one degree as 111.32 km.
     * Example: 500 m gives 500 / 1000 / 111.32, about 0.00449 degrees. The same factor is used for
     * longitude in the grid, so grid cells get narrower in real east-west metres away from the
     * equator.
     */
    private double metersToDegrees(long meters) {
        // one kilometre is about 0.009 degrees of latitude
        return meters / 1000.0 / 111.32;
    }

    /**
     * Walks every job built from the config, applies the country, hourly-frequency, test-area and
     * ignore-area filters in order, and hands the surviving job to a grid test. Any Throwable is
     * logged and swallowed so that finish() always runs and the listener is always notified.
     */
    private void processJobs() {
        EDebug.log("ConfigJobHelper::startMainLogic()");

        try {

            HashMap<String, List<Geofence>> jobsIdWithGeo = buildJobGeofences(config);

            for (Map.Entry<String, List<Geofence>> entry : jobsIdWithGeo.entrySet()) {
                String jobId = entry.getKey();
                List<Geofence> currentGeofences = entry.getValue();

                // buildJobGeofences never stores null, so this guard only matters if that method
                // changes.
                if (currentGeofences == null) {
                    continue;
                }

                Job currentJob = null;

                if (config.getJobs() != null && !config.getJobs().isEmpty()) {
                    for (Job job : config.getJobs()) {
                        if (job.getId().contentEquals(jobId)) {
                            currentJob = job;
                            break;
                        }
                    }
                }

                if (currentJob != null) {

                    // An empty or null country list means the job runs in every country. If the
                    // country code cannot be resolved, a job that has a list is skipped.
                    if (currentJob.getCountryCodes() != null && !currentJob.getCountryCodes().isEmpty()) {

                        String countryCode = LocationUtils.getCountryCode(context, currentLocation);
                        boolean containCodeInList = false;

                        if (countryCode != null) {
                            for (String code : currentJob.getCountryCodes()) {
                                if (code.equalsIgnoreCase(countryCode)) {
                                    containCodeInList = true;
                                    break;
                                }
                            }
                        }

                        if (!containCodeInList) {
                            EDebug.log("ConfigJobHelper::startMainLogic()::Skip job by countryCode:" + countryCode);
                            continue;
                        }
                    }

                    if (currentJob.hourlyFrequency != null && currentJob.hourlyFrequency > 0) {
                        long lastTime = getLastJobTime(currentJob.getId());
                        long currentTime = System.currentTimeMillis();
                        long minutes = (currentTime - lastTime) / 60000;

                        EDebug.log("ConfigJobHelper::startMainLogic()::Minutes since last job=" + minutes + ", " + currentJob.getId());

                        // The minimum gap is one hour divided by hourlyFrequency. Example: a
                        // frequency of 4 gives 3,600,000 / 4 = 900,000 ms, which is 15 minutes.
                        // Integer division truncates the gap, and a frequency above 3,600,000
                        // gives a gap of zero.
                        if (currentTime - lastTime < (long) ((1000 * 60 * 60) / currentJob.hourlyFrequency)) {
                            EDebug.log("ConfigJobHelper::startMainLogic()::Skip job by hour frequency");
                            continue;
                        }
                    }

                    // A job with no test areas is treated as a whole-country job. It skips the
                    // geofence check and anchors its grid at the first stored location.
                    if (currentGeofences.isEmpty()) {
                        prepareCountryTest(jobId, config);
                        continue;
                    }

                    Geofence currentGeofence = null;

                    for (Geofence geofence : currentGeofences) {
                        if (isInsideGeofence(geofence, currentLocation)) {
                            currentGeofence = geofence;
                            break;
                        }
                    }

                    // Leaving every test area clears this job's stored state, so the next entry
                    // into an area starts a fresh grid origin.
                    if (currentGeofence == null) {
                        EDebug.log("ConfigJobHelper::startMainLogic():: Our location outside main geofences");
                        clearJobState(jobId);
                        continue;

                    } else {
                        // The first location seen inside a test area becomes the grid origin for
                        // the job. It is kept until the job state is cleared, so cell indices stay
                        // stable between runs.
                        if (getStoredLocation(jobId) == null) {
                            saveLocation(jobId, currentLocation);
                        }
                    }

                    boolean isCurrentLocationInIgnoreArea = false;

                    if (currentJob.getIgnoreAreas() != null && !currentJob.getIgnoreAreas().isEmpty()) {

                        for (IgnoreArea ignoreArea : currentJob.getIgnoreAreas()) {
                            Geofence ignoreGeofence = new Geofence("", ignoreArea.getLatitude(), ignoreArea.getLongitude(), ignoreArea.getRadius());

                            if (isInsideGeofence(ignoreGeofence, currentLocation)) {
                                isCurrentLocationInIgnoreArea = true;
                                EDebug.log("ConfigJobHelper::startMainLogic():: Our location inside ignore area");
                                break;
                            }
                        }
                    }

                    if (isCurrentLocationInIgnoreArea) {
                        continue;
                    }

                    Location startLocation = getStoredLocation(jobId);

                    if (startLocation != null) {
                        GridGeofence newGridGeofence = createGridGeofence(jobId,
                                startLocation.getLatitude(),
                                startLocation.getLongitude(),
                                currentLocation.getLatitude(),
                                currentLocation.getLongitude(),
                                currentJob.getGridSize()
                        );

                        if (newGridGeofence != null) {

                            // Keeps the device awake for two minutes while the commands for this
                            // cell run.
                            NetworkUtils.keepAwake(getContext(), 2 * 60 * 1000);
                            EDebug.log("ConfigJobHelper::startMainLogic:: New Geofence: " + newGridGeofence.toString());

                            // The global MB cap applies unless an AppLimit entry matches this
                            // package and has a non-null maxMb. The first such match wins.
                            long maxLimit = config.getMaxMb();

                            if (config.getAppLimits() != null && !config.getAppLimits().isEmpty()) {
                                String currentAppId = getContext().getPackageName();
                                for (AppLimit appLimit : config.getAppLimits()) {
                                    if (currentAppId.contentEquals(appLimit.getPackageName())) {
                                        if (appLimit.getMaxMb() != null) {
                                            maxLimit = appLimit.getMaxMb();
                                            break;
                                        }
                                    }
                                }
                            }

                            prepareGridTest2(currentJob, newGridGeofence, maxLimit);

                        } else {
                            EDebug.log("ConfigJobHelper::startMainLogic::newGridGeofence == null");
                        }

                    } else {
                        EDebug.log("ConfigJobHelper::startMainLogic::startLocation == null");
                    }

                } else {
                    EDebug.log("ConfigJobHelper::startMainLogic()::currentJob == null");
                }
            }

        } catch (Throwable e) {
            EDebug.log(e, "MAIN Exception::" + e.getMessage());
        }

        // Runs on both success and error paths, and stops outdoor detection if start() enabled it.
        finish();
    }

    private void finish() {
        EDebug.log("!!! -> ConfigJobHelper::exit()");
        if (AppConfigLoader.loadConfig(getContext()).isOutdoorDetectionEnabled()) {
            EDebug.log("Outdoor detection: stop");
            AutoPositionTracker.getInstance(getContext()).stop();
        }

        if (listener != null) {
            listener.exit();
        }
    }

    private Map<String, List<GeofenceTestAction>> getTestActions() {
        return AppSettings.getInstance(getContext()).getTestActions();
    }

    private float getUsedMb() {
        return AppSettings.getInstance(getContext()).getUsedMb();
    }

    private Context getContext() {
        if (context == null) {
            EDebug.log("@@@@ ConfigJobHelper::mainContext == null");
        }
        return context;
    }

    private void setResetTime(long resetTime) {
        AppSettings.getInstance(getContext()).setMobileResetTime(resetTime);
    }

    private Double[] getLastPosition(String jobId) {
        return AppSettings.getInstance(getContext()).getLastPosition(jobId);
    }

    private void clearLastPosition(String jobId) {
        AppSettings.getInstance(getContext()).clearLastPosition(jobId);
    }

    private long getLastJobTime(String jobId) {
        return AppSettings.getInstance(getContext()).getLastJobTime(jobId);
    }

    private Location getStoredLocation(String jobId) {
        HashMap<String, SimpleLocation> locationMap = AppSettings.getInstance(getContext()).getStartLocations();
        if (locationMap != null && locationMap.containsKey(jobId)) {
            SimpleLocation simpleLocation = locationMap.get(jobId);
            if (simpleLocation == null) {
                return null;
            }
            return simpleLocation.toLocation();
        }
        return null;
    }

    /**
     * Runs every enabled command of the job with no per-cell history check. Mobile commands run
     * only off Wi-Fi and under the MB cap, and all other commands run only on Wi-Fi.
     */
    private void runGridCommands(Job currentJob, GridGeofence gridGeofence, long maxLimit) {
        runGridCommands(currentJob, currentJob.getCommands(), gridGeofence, maxLimit);
    }

    private void runGridCommands(Job currentJob, List<Command> commandList, GridGeofence gridGeofence, long maxLimit) {

        if (commandList != null && !commandList.isEmpty()) {

            boolean isConnectedWifi = NetworkUtils.isConnectedWifi(getContext());

            for (Command command : commandList) {
                if (!command.isEnabled()) continue;

                if (command.getConnectionType().equalsIgnoreCase("mobile")) {

                    long timeDif;

                    // The mobile data counter works on a 30-day window. Once the last reset is
                    // older than 30 days, the reset time moves to now and usedMb restarts from 0.
                    timeDif = System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 30);

                    if (timeDif > getLastResetTime()) {
                        setResetTime(System.currentTimeMillis());
                        setUsedMb(0);
                    }

                    float usedMb = getUsedMb();
                    EDebug.log("ConfigJobHelper::makeGridTest()::usedMb = " + usedMb);

                    // The MB cap is compared against the value stored before this command runs, so
                    // a single command can push usage past the cap.
                    if (usedMb >= maxLimit || isConnectedWifi) {
                        EDebug.log("ConfigJobHelper::makeGridTest()::SKIP MOBILE test with WIFI connection or based on usedMB limit");
                        continue;

                    } else {
                        EDebug.log("ConfigJobHelper::makeGridTest()::START COMMAND -> MOBILE");
                    }

                } else {
                    if (isConnectedWifi) {
                        EDebug.log("ConfigJobHelper::makeGridTest()::START COMMAND -> WIFI");

                    } else {
                        EDebug.log("ConfigJobHelper::makeGridTest()::SKIP WIFI test with MOBILE connection");
                        continue;
                    }
                }

                runCommand(currentJob, command, gridGeofence);
            }

        } else {
            EDebug.log("ConfigJobHelper::makeGridTest( LIST )::commandList == null || commandList.isEmpty()");
        }
    }

    /**
     * Snaps the current position to a square cell of gridSize metres, measured from the start
     * location. The returned origin is the cell's corner and the index is "latIndex:lonIndex".
     * Example: with gridSize 1000, which is about 0.008983 degrees, and a position 0.02 degrees
     * north of the start, latIndex is floor(0.02 / 0.008983) = 2; positions just south or west of
     * the start fall in cell -1.
     */
    private GridGeofence createGridGeofence(String jobId, double latStart, double lonStart, double lat, double lon, long gridSize) {
        double gridSizeInLatLon = metersToDegrees(gridSize);

        // A gridSize of 0 would make the divisions below infinite or NaN, so no cell is returned.
        if (gridSizeInLatLon == 0) {
            EDebug.log("ConfigJobHelper::calcGridGeofence::gridSizeInLatLon == 0");
            return null;
        }

        int latIndex = (int) Math.floor((lat - latStart) / gridSizeInLatLon);
        int lonIndex = (int) Math.floor((lon - lonStart) / gridSizeInLatLon);

        String gridIndex = latIndex + ":" + lonIndex;

        latStart = latStart + (latIndex * gridSizeInLatLon);
        lonStart = lonStart + (lonIndex * gridSizeInLatLon);

        return new GridGeofence(jobId, latStart, lonStart, gridSize, gridIndex);
    }

    private void clearJobState(String jobId) {
        AppSettings.getInstance(getContext()).clearJobState(jobId);
    }

    /**
     * Maps each job id to one Geofence per test area, with ids of the form "jobId#index". A job
     * with no test areas maps to an empty list, which means a whole-country job. A later job with
     * a duplicate id overwrites the earlier one.
     */
    private HashMap<String, List<Geofence>> buildJobGeofences(AppConfig config) {
        HashMap<String, List<Geofence>> outMap = new HashMap<>();
        int count = 0;

        for (Job job : config.getJobs()) {
            List<Geofence> geofences = new ArrayList<>();
            List<AreaPoint> areaPoints = job.getTestAreas();

            if (areaPoints == null) {
                areaPoints = new ArrayList<>();
            }

            int index = 0;
            for (AreaPoint point : areaPoints) {
                Geofence newGeofence = new Geofence(job.getId() + "#" + index,
                        point.getLatitude(),
                        point.getLongitude(),
                        point.getRadius()
                );
                index++;
                geofences.add(newGeofence);
                EDebug.log("ConfigJobHelper::initMainJobWithTestAreas():: " + newGeofence.toString());
            }

            outMap.put(job.getId(), geofences);
            count += areaPoints.size();
        }

        EDebug.log("ConfigJobHelper::Main Geofences count: " + count);

        return outMap;
    }

    private void setUsedMb(float newValue) {
        AppSettings.getInstance(getContext()).setUsedMb(newValue);
    }

    private void setContext(Context context) {
        // The application context is stored so this helper does not hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Entry point. It resolves a location, loads the config for that location, and then processes
     * the jobs. Every early exit still calls finish() so the listener fires exactly once.
     */
    public void start(Context context, Location location) {

        setContext(context);

        maxTests = AppSettings.getInstance(getContext()).getMaxTests();
        resetTime = AppSettings.getInstance(getContext()).getResetTime();

        if (AppConfigLoader.loadConfig(getContext()).isOutdoorDetectionEnabled()) {
            EDebug.log("Outdoor detection: start");
            AutoPositionTracker.getInstance(getContext()).start();
        }

        currentLocation = location;
        packageName = context.getApplicationContext().getPackageName();

        // A location that fails the validity check is discarded, and a fresh fix is requested with
        // a 10-second timeout.
        if (!LocationUtils.isLocationValid(currentLocation, maxTests, resetTime)) {
            currentLocation = null;
        }

        if (currentLocation != null) {
            EDebug.log("ConfigJobHelper::initProbe() LOCATION -> " + currentLocation);

        } else {
            currentLocation = LocationUtils.requestLocation(context, 10000L);
        }

        AppConfig currentConfig = ConfigUtils.getConfig3(getContext(), currentLocation);

        if (currentConfig == null) {
            EDebug.log("ConfigJobHelper::initProbe(): config == null");
            finish();
            return;
        }

        // IP-based location is a fallback, used only when no device fix exists and the config
        // allows it for this package. Its accuracy is set to 10 km. A disallowed country discards
        // the location, and the run then ends with no location.
        if (currentLocation == null && currentConfig.isIpLocationAllowed(context.getPackageName())) {
            try {
                UserLocation userLocation = ApiClient.getInstance().service.getUserLocation().execute().body();

                Location currentApiLocation = new Location("IPBased");
                currentApiLocation.setLatitude(userLocation.lat);
                currentApiLocation.setLongitude(userLocation.lon);
                currentApiLocation.setTime(System.currentTimeMillis());
                currentApiLocation.setAccuracy(10000f);
                currentApiLocation.setAltitude(0);
                currentApiLocation.setSpeed(0f);
                currentLocation = currentApiLocation;

                if (!currentConfig.isCountryAllowed(userLocation.countryCode)) {
                    currentLocation = null;
                }

            } catch (Exception e) {
                EDebug.log(e);
            }
        }

        if (currentLocation == null) {
            EDebug.log("@ ConfigJobHelper::initProbe(): Cancel NO LOCATION");
            finish();
            return;
        }

        // The config is stored only after a location is confirmed, because processJobs reads both.
        this.config = currentConfig;

        processJobs();
    }

    /**
     * Records the current position as the job's last test position, stored as "lat|lon". When
     * merging, entries for job ids that are no longer in the config are dropped.
     */
    private void saveJobLocation(Job currentJob) {

        if (config != null && currentLocation != null) {
            clearLastPosition(currentJob.getId());

            HashMap<String, String> map = getLastPositions();
            if (map == null || map.isEmpty()) {
                map = new HashMap<>();
                map.put(currentJob.getId(), currentLocation.getLatitude() + "|" + currentLocation.getLongitude());
                saveLastPositions(map);

            } else {
                HashMap<String, String> result = new HashMap<>();
                for (Job job : config.getJobs()) {
                    if (map.containsKey(job.getId())) {
                        result.put(job.getId(), map.get(job.getId()));
                    }
                }
                result.put(currentJob.getId(), currentLocation.getLatitude() + "|" + currentLocation.getLongitude());
                saveLastPositions(result);
            }
        }
    }

    /**
     * Builds and runs one probe command, updates the mobile MB counter, and then records the test
     * action unless the probe answered RETRY.
     */
    private void runCommand(Job currentJob, Command command, GridGeofence gridGeofence) {

        if (command != null && gridGeofence != null) {
            // Wi-Fi is checked again here because the connection may have changed since the caller
            // checked it.
            if (command.getConnectionType().equalsIgnoreCase("mobile") && NetworkUtils.isConnectedWifi(getContext())) {
                EDebug.log("ConfigJobHelper::makeGridTest()::SKIP MOBILE test with WIFI connection");
                return;
            }

            String commandText = command.getCommandText();

            // The command text must end with '|'. An empty string would throw here, and the
            // exception is caught by processJobs.
            if (commandText.charAt(commandText.length() - 1) != '|') {
                commandText += "|";
            }

            ProbeCommand probeCommand = new ProbeCommand();
            probeCommand.clientVersion = "SProbeSDK-4.2.242";
            probeCommand.timestamp = System.currentTimeMillis() + "";
            probeCommand.command = "PROBE|id=" + command.getId() + "<CMD>" + commandText;
            probeCommand.flags = "logc";
            probeCommand.delay = 0;
            probeCommand.timeout = 60;
            probeCommand.priority = command.getPriority();
            probeCommand.extras = command.extras;

            String answer = ProbeCommandsManager.runCommand(getContext(), probeCommand);

            // Only usage off Wi-Fi is added to the counter. If the 30-day window has expired, the
            // counter restarts from this command's usage. Otherwise this command's usage is added
            // to the stored total.
            if (!NetworkUtils.isConnectedWifi(getContext())) {
                long timeDif = System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 30);

                float usedMb;

                if (timeDif > getLastResetTime()) {
                    setResetTime(System.currentTimeMillis());
                    usedMb = ProbeCommandsManager.usedMb;

                } else {
                    usedMb = ProbeCommandsManager.usedMb + getUsedMb();
                    EDebug.log("ConfigJobHelper::makeGridTest(): usedMb -> " + usedMb);
                }
                setUsedMb(usedMb);
            }

            // A RETRY answer leaves no action and no last position, so the same cell can try again
            // on the next run.
            if (answer != null && answer.contains("|RETRY")) {
                EDebug.log("ConfigJobHelper::makeGridTest():: RETRY this task -> " + command.getId() + "<CMD>" + commandText);
                return;
            }

            GeofenceTestAction testAction = new GeofenceTestAction(gridGeofence.getJobId(),
                    gridGeofence.getGridIndex(),
                    command.getId(),
                    System.currentTimeMillis()
            );

            checkActionList(testAction);

            saveJobLocation(currentJob);

        } else {
            EDebug.log("ConfigJobHelper::makeGridTest()::command == null || gridExGeofence == null");
        }
    }

    /**
     * Decides whether the job may run in this cell. First the app id and SDK version are checked.
     * Then, if there is no history, all commands run. If this cell has no history, the commands
     * run unless the device is still within gridSize of the last test position and the gridPeriod
     * has not passed. For a cell that already has history, each command is limited by its own
     * gridPeriod and by countLimit within countPeriod.
     */
    private void prepareGridTest2(Job currentJob, GridGeofence gridGeofence, long maxLimit) {

        if (gridGeofence == null) {
            EDebug.log("ConfigJobHelper::prepareGridTest()::gridExGeofence == null");
            return;
        }

        if (currentJob == null) {
            EDebug.log("ConfigJobHelper::prepareGridTest()::currentJob == null");
            return;
        }

        if (currentJob.getAppIds() == null) {
            EDebug.log("ConfigJobHelper::prepareGridTest()::AppIds list == null");
            return;
        }

        boolean isConfigAppExist = false;

        for (String appId : currentJob.getAppIds()) {
            // && binds tighter than ||, so this reads as (appId matches packageName) or (default
            // config and appId is "<FREE>").
            if (appId != null && appId.contentEquals(packageName) || AppConfigLoader.isDefaultConfig() && "<FREE>".equals(appId)) {
                isConfigAppExist = true;
                break;
            }
        }

        boolean isAllowedSdk = false;

        // A null or empty sdkVersions list allows every SDK version. The comparison ignores case.
        if (currentJob.getSdkVersions() != null && !currentJob.getSdkVersions().isEmpty()) {

            final String currentSdkVersion = "4.2.242".toUpperCase();

            EDebug.log("ConfigJobHelper::prepareGridTest(): allowed sdkVersions -> " + Arrays.toString(currentJob.getSdkVersions().toArray()) + " | " + currentSdkVersion);

            for (String version : currentJob.getSdkVersions()) {
                if (version.toUpperCase().contentEquals(currentSdkVersion)) {
                    isAllowedSdk = true;
                    break;
                }
            }

        } else {
            isAllowedSdk = true;
        }

        if (!isConfigAppExist) {
            EDebug.log("ConfigJobHelper::prepareGridTest()::Test not allowed for this app id");
            return;
        }

        if (!isAllowedSdk) {
            EDebug.log("ConfigJobHelper::prepareGridTest()::Test not allowed for this sdk version");
            return;
        }

        List<GeofenceTestAction> testActionList = null;

        boolean isConnectedWifi = NetworkUtils.isConnectedWifi(getContext());

        EDebug.log("ConfigJobHelper::prepareGridTest():: isConnectedWifi = " + isConnectedWifi);

        Map<String, List<GeofenceTestAction>> map = getTestActions();

        if (map != null) {
            testActionList = map.get(currentJob.getId());
        }

        if (testActionList == null || testActionList.isEmpty()) {
            EDebug.log("ConfigJobHelper::prepareGridTest()::START COMMAND:testActionList == null || testActionList.isEmpty()");
            runGridCommands(currentJob, gridGeofence, maxLimit);
            return;
        }

        List<GeofenceTestAction> gridOnlyActionList = new ArrayList<>();

        for (GeofenceTestAction action : testActionList) {
            String gridIndex = action.getGridIndex();

            if (gridIndex.contentEquals(gridGeofence.getGridIndex())) {
                gridOnlyActionList.add(action);
            }
        }

        if (gridOnlyActionList.isEmpty()) {

            boolean isDistanceBetweenLocationOk = true;
            Double[] gridPoints = getLastPosition(currentJob.getId());

            if (gridPoints != null && currentLocation != null) {
                float[] results = new float[3];

                Location.distanceBetween(gridPoints[0], gridPoints[1], currentLocation.getLatitude(), currentLocation.getLongitude(), results);

                // Moving less than one grid size since the last test means the new cell is
                // probably only a boundary crossing, so only the per-command gridPeriod can allow
                // a rerun.
                if (results[0] < currentJob.getGridSize()) {
                    EDebug.log("ConfigJobHelper::prepareGridTest()::distance between last and current position (" + results[0] + "m) less than the grid size value (" + currentJob.getGridSize() + "m)");
                    isDistanceBetweenLocationOk = false;
                }
            }

            if (isDistanceBetweenLocationOk) {
                EDebug.log("ConfigJobHelper::prepareGridTest()::START COMMAND:gridOnlyActionList.isEmpty() -> isDistanceBetweenLocationOk = true");
                runGridCommands(currentJob, gridGeofence, maxLimit);

            } else {
                List<Command> commandList = currentJob.getCommands();

                if (commandList != null && !commandList.isEmpty()) {
                    // Each command whose gridPeriod has expired runs once, under the same
                    // connection and MB checks as the whole list.
                    for (Command command : commandList) {
                        long gridLimitTime = command.getGridPeriod() * 1000L;
                        long gridTestTime = System.currentTimeMillis() - gridLimitTime;
                        long lastTestTimeStamp = -1;

                        for (GeofenceTestAction action : testActionList) {
                            if (action.getIdCommand().contentEquals(command.getId())) {

                                if (action.getTimestamp() > lastTestTimeStamp) {
                                    lastTestTimeStamp = action.getTimestamp();
                                }
                            }
                        }

                        if (lastTestTimeStamp < gridTestTime) {
                            EDebug.log("ConfigJobHelper::prepareGridTest()::START COMMAND:gridOnlyActionList.isEmpty() -> lastTestTimestamp < gridLimitTime");
                            runGridCommands(currentJob, Arrays.asList(command), gridGeofence, maxLimit);
                        }
                    }
                }
            }
            return;
        }

        if (currentJob.getCommands() == null || currentJob.getCommands().isEmpty()) {
            EDebug.log("ConfigJobHelper::prepareGridTest():currentJob.getCommands() == null");
            return;
        }

        for (Command command : currentJob.getCommands()) {
            if (command == null || !command.isEnabled()) {
                continue;
            }

            EDebug.log("ConfigJobHelper::prepareGridTest()::command -> " + command.toString());

            long commandLimitTime = command.getCountPeriod() * 1000L;
            long gridLimitTime = command.getGridPeriod() * 1000L;
            long commandLimitCount = command.getCountLimit();

            long commandTestTime = System.currentTimeMillis() - commandLimitTime;
            long gridTestTime = System.currentTimeMillis() - gridLimitTime;

            boolean isNeedToSkip = false;
            long actionCommandCount = 0;

            // Scans from the newest action. Any run of this command in this cell within gridPeriod
            // skips it. Otherwise, runs within countPeriod are counted against countLimit.
            for (int i = gridOnlyActionList.size() - 1; i >= 0; i--) {
                GeofenceTestAction action = gridOnlyActionList.get(i);

                if (action.getTimestamp() > gridTestTime && action.getIdCommand().contentEquals(command.getId())) {
                    isNeedToSkip = true;
                    break;
                }

                if (action.getTimestamp() > commandTestTime && action.getIdCommand().contentEquals(command.getId())) {
                    actionCommandCount++;
                }
            }

            if (isNeedToSkip) {
                EDebug.log("ConfigJobHelper::prepareGridTest()::SKIP COMMAND: isNeedToSkip == true");
                continue;
            }

            EDebug.log("ConfigJobHelper::prepareGridTest()::actionCommandCount = " + actionCommandCount);

            if (actionCommandCount >= commandLimitCount) {
                EDebug.log("ConfigJobHelper::prepareGridTest()::SKIP COMMAND:actionCommandCount >= commandLimitCount");
                continue;
            }

            if (command.getConnectionType().equalsIgnoreCase("mobile")) {

                long timeDif;

                timeDif = System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 30);

                if (timeDif > getLastResetTime()) {
                    setResetTime(System.currentTimeMillis());
                    setUsedMb(0);
                }

                float usedMb = getUsedMb();

                EDebug.log("ConfigJobHelper::prepareGridTest()::usedMb = " + usedMb);

                if (usedMb >= maxLimit || isConnectedWifi) {
                    EDebug.log("ConfigJobHelper::prepareGridTest()::SKIP MOBILE test with WIFI connection or based on usedMB limit");
                    continue;

                } else {
                    EDebug.log("ConfigJobHelper::prepareGridTest()::START COMMAND -> MOBILE");
                }

            } else {
                if (isConnectedWifi) {
                    EDebug.log("ConfigJobHelper::prepareGridTest()::START COMMAND -> WIFI");

                } else {
                    EDebug.log("ConfigJobHelper::prepareGridTest()::SKIP WIFI test with MOBILE connection");
                    continue;
                }
            }

            runCommand(currentJob, command, gridGeofence);
        }
    }

    /**
     * Adds the action to the stored history for its job. Jobs no longer in the config are dropped,
     * and this job's actions older than the longest countPeriod among its commands are pruned. If
     * that period is 0, five days is used. The config is reloaded here, so it may differ from the
     * one used by processJobs.
     */
    private void checkActionList(GeofenceTestAction action) {
        try {
            Context cx = getContext();
            if (cx == null) {
                EDebug.log("ConfigJobHelper::checkActionList():context != null");
                return;
            }

            AppConfig config = ConfigUtils.getConfig3(cx, currentLocation);
            if (config == null || config.getJobs() == null || config.getJobs().isEmpty()) {
                EDebug.log("ConfigJobHelper::checkActionList():problem with config");
                return;
            }

            HashMap<String, List<GeofenceTestAction>> map = new HashMap<>();
            Map<String, List<GeofenceTestAction>> sessionMap = getTestActions();
            String currentId = action.getIdJob();
            Job currentJob = null;

            for (Job job : config.getJobs()) {
                String jobId = job.getId();

                if (jobId.contentEquals(currentId)) {
                    currentJob = job;
                }

                if (sessionMap != null && !jobId.isEmpty() && sessionMap.containsKey(jobId) && sessionMap.get(jobId) != null) {
                    map.put(job.getId(), sessionMap.get(jobId));
                }
            }

            if (!(map.containsKey(currentId) && map.get(currentId) != null)) {
                map.put(currentId, new ArrayList<GeofenceTestAction>());
            }

            long maxCommandTestTime = 0;

            if (currentJob != null) {
                for (Command command : currentJob.getCommands()) {
                    if (maxCommandTestTime < (command.getCountPeriod() * 1000L)) {
                        maxCommandTestTime = (command.getCountPeriod() * 1000L);
                    }
                }
            }

            if (maxCommandTestTime == 0) {
                // Five days in milliseconds is 432,000,000, which still fits in an int.
                maxCommandTestTime = (1000 * 60 * 60 * 24 * 5);
            }

            // This cast needs the stored lists to be ArrayList. A ClassCastException here is
            // caught below, and the action is then lost.
            ArrayList<GeofenceTestAction> actionList = (ArrayList<GeofenceTestAction>) map.get(currentId);
            ArrayList<GeofenceTestAction> newList = new ArrayList<>();

            for (GeofenceTestAction act : actionList) {
                if (act.getTimestamp() > System.currentTimeMillis() - maxCommandTestTime) {
                    newList.add(act);
                }
            }

            newList.add(action);

            map.put(currentId, newList);

            saveExecutedTests(map);

        } catch (Throwable e) {
            EDebug.log(e);
        }
    }

    private void saveLocation(String jobId, Location location) {
        AppSettings.getInstance(getContext()).saveStartLocation(jobId, location);
    }

    /**
     * Runs the grid test for a job without test areas. The grid origin is the stored start
     * location, or the current location if none is stored yet.
     */
    private void prepareCountryTest(String jobId, AppConfig config) {
        EDebug.log("ConfigJobHelper::prepareTestForWholeCountry()");

        Job currentJob = null;

        for (Job job : config.getJobs()) {
            if (job.getId().contentEquals(jobId)) {
                currentJob = job;
                break;
            }
        }

        if (currentJob == null) {
            EDebug.log("ConfigJobHelper::prepareTestForWholeCountry(): currentJob == null");
            return;
        }

        boolean isCurrentLocationInIgnoreArea = false;

        if (currentJob.getIgnoreAreas() != null && !currentJob.getIgnoreAreas().isEmpty()) {

            for (IgnoreArea ignoreArea : currentJob.getIgnoreAreas()) {
                Geofence ignoreGeofence = new Geofence("", ignoreArea.getLatitude(), ignoreArea.getLongitude(), ignoreArea.getRadius());

                if (isInsideGeofence(ignoreGeofence, currentLocation)) {
                    isCurrentLocationInIgnoreArea = true;
                    EDebug.log("ConfigJobHelper::prepareTestForWholeCountry(): Our location inside ignore area");
                    break;
                }
            }
        }

        if (isCurrentLocationInIgnoreArea) {
            return;
        }

        Location startLocation = getStoredLocation(jobId);

        if (startLocation == null) {
            saveLocation(jobId, currentLocation);
            startLocation = currentLocation;
        }

        GridGeofence newGridGeofence = createGridGeofence(currentJob.getId(),
                startLocation.getLatitude(),
                startLocation.getLongitude(),
                currentLocation.getLatitude(),
                currentLocation.getLongitude(),
                currentJob.getGridSize());

        if (newGridGeofence == null) {
            EDebug.log("ConfigJobHelper::prepareTestForWholeCountry::newGridGeofence == null");
            return;
        }

        long maxLimit = config.getMaxMb();

        if (config.getAppLimits() != null && !config.getAppLimits().isEmpty()) {
            String currentAppId = getContext().getPackageName();
            for (AppLimit appLimit : config.getAppLimits()) {
                if (currentAppId.contentEquals(appLimit.getPackageName())) {
                    if (appLimit.getMaxMb() != null) {
                        maxLimit = appLimit.getMaxMb();
                        break;
                    }
                }
            }
        }

        prepareGridTest2(currentJob, newGridGeofence, maxLimit);
    }

    private void saveLastPositions(HashMap<String, String> data) {
        AppSettings.getInstance(getContext()).saveLastPositions(data);
    }

    private void saveExecutedTests(Map<String, List<GeofenceTestAction>> data) {
        AppSettings.getInstance(getContext()).saveTestActions(data);
    }

    /**
     * A point counts as inside when its great-circle distance from the centre is strictly less
     * than the radius in metres.
     */
    private boolean isInsideGeofence(Geofence currentGeofence, Location location) {
        float[] results = new float[3];

        double lat2 = location.getLatitude();
        double lon2 = location.getLongitude();

        Location.distanceBetween(currentGeofence.getLatitude(), currentGeofence.getLongitude(), lat2, lon2, results);

        float data = Math.abs(results[0]);

        return data < currentGeofence.getRadius();
    }

    /**
     * Moves a coordinate by metres north and east using a spherical Earth with radius 6,378,137 m.
     * The east offset is scaled by 1/cos(latitude), so it blows up near the poles. Example: 1000 m
     * north adds 1000 / 6378137 × 57.2958, about 0.008983 degrees.
     */
    public static double[] offsetCoordinates(double latitude, double longitude, long dist_north_meters, long dist_east_meters) {

        double result[] = new double[2];
        double latOffset, lonOffset;

        latOffset = dist_north_meters * 1.0 / 6.378137E06 * 57.29577951308232;

        lonOffset = dist_east_meters * 1.0 / 6.378137E06 * 57.29577951308232
                / Math.cos(latitude * 3.141592653589793 / 180.0);

        result[0] = latitude + latOffset;
        result[1] = longitude + lonOffset;

        return result;
    }

    /**
     * The inverse of offsetCoordinates. It returns the north and east metres from point 1 to point
     * 2, rounded, using point 1's latitude for the longitude scale.
     */
    public static long[] latLonDiffToMeters(double lat1, double lon1, double lat2, double lon2) {

        long result[] = new long[2];
        long latM, lonM;

        latM = Math.round(((lat2 - lat1) / 57.29577951308232) * 6.378137E06);

        lonM = Math.round((lon2 - lon1) / (57.29577951308232 / Math.cos(lat1 * 3.141592653589793 / 180.0)) * 6.378137E06);

        result[0] = latM;
        result[1] = lonM;

        return result;
    }

    private long getLastResetTime() {
        return AppSettings.getInstance(getContext()).getMobileResetTime();
    }

    private HashMap<String, String> getLastPositions() {
        return AppSettings.getInstance(getContext()).getLastPositions();
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    public interface ExitListener {
        void exit();
    }
}
