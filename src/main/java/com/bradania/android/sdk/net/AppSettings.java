package com.bradania.android.sdk.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradania.android.sdk.data.config.AppConfig;
import android.location.Location;

import com.bradania.android.sdk.data.GeofenceTestAction;
import com.bradania.android.sdk.data.SimpleLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.UUID;

/**
 * The SDK's settings store (SharedPreferences "bradania_sdk"): IDs, the saved remote config and
 * its timestamps.
 */
public class AppSettings {

    private static AppSettings instance;

    private final SharedPreferences prefs;

    protected AppSettings(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        prefs = context.getSharedPreferences("bradania_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Keyed to the application context, never an Activity, so the singleton holds no screen; a
     * different application context replaces the instance.
     */
    public static synchronized AppSettings getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AppSettings(app);
            instance.context = app;
        }
        return instance;
    }

    private Context context;

    /** Made once and kept, so every upload of this install carries the same ID. */
    public synchronized String getUniqueId() {
        // synchronized so two first calls in this process cannot store different UUIDs; apply()
        // updates memory at once and writes to disk later.
        String id = prefs.getString("uniqueId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("uniqueId", id).apply();
        }
        return id;
    }

    public String getUserId() {
        // An empty string, not null, when unset.
        return prefs.getString("userId", "");
    }

    public String getMsisdn() {
        return prefs.getString("msisdn", "");
    }

    public boolean isJitterAllowed() {
        // These switches default to on, so each is allowed until the host app turns it off.
        return prefs.getBoolean("jitterAllowed", true);
    }

    public boolean isServerListAllowed() {
        return prefs.getBoolean("serverListAllowed", true);
    }

    public boolean isDataSharingEnabled() {
        return prefs.getBoolean("dataSharing", true);
    }

    /** The bandwidth cap (Mbit/s) the host app set, or null. */
    public Float getMaxBandwidth() {
        // contains() tells "unset" apart from a stored 0, so the 0f default is never returned.
        return prefs.contains("maxBandwidth") ? prefs.getFloat("maxBandwidth", 0f) : null;
    }

    public AppConfig getSavedConfig() {
        String json = prefs.getString("savedConfig", null);
        // Null when nothing has been saved; JSON that does not parse makes Gson throw.
        return json == null ? null : new Gson().fromJson(json, AppConfig.class);
    }

    public void saveConfig(AppConfig config) {
        prefs.edit().putString("savedConfig", new Gson().toJson(config)).apply();
    }

    public long getLastConfigUpdateTime() {
        return prefs.getLong("lastConfigUpdateTime", 0);
    }

    public void setLastConfigUpdateTime(long time) {
        prefs.edit().putLong("lastConfigUpdateTime", time).apply();
    }

    public long getConfigFailTime() {
        return prefs.getLong("configFailTime", 0);
    }

    public void setRangeMin(int value) {
        prefs.edit().putInt("rangeMin", value).apply();
    }

    public void setRangeMax(int value) {
        prefs.edit().putInt("rangeMax", value).apply();
    }

    public String getCustomerTag() {
        return prefs.getString("customerTag", "");
    }

    public String getCustomerId() {
        return prefs.getString("customerId", "");
    }

    /** What the host app learned of its public IP ("AsnID=..\r\nCity=..\r\n..."), "" if nothing. */
    public String getIpInfo() {
        return prefs.getString("ipInfo", "");
    }

    /** The host app's switch for background measurements; on unless it turns them off. */
    public boolean isBackgroundTestingEnabled() {
        return prefs.getBoolean("backgroundTesting", true);
    }

    public boolean isBackgroundNetworkTestingEnabled() {
        // The same switch as isBackgroundTestingEnabled.
        return isBackgroundTestingEnabled();
    }

    public void setBackgroundTestingEnabled(boolean enabled) {
        prefs.edit().putBoolean("backgroundTesting", enabled).apply();
    }

    /** When a speed test of a config job last ran. */
    public void setLastTestTime(long time) {
        prefs.edit().putLong("lastTestTime", time).apply();
    }

    /**
     * Reads the "lastTestTime" key that setLastTestTime writes.
     */
    public long getLastConfigSpeedTestTimestamp() {
        return prefs.getLong("lastTestTime", 0);
    }

    public long getConfigWorkerLastRunTime() {
        return prefs.getLong("configWorkerLastRun", 0);
    }

    public void setConfigWorkerLastRunTime(long time) {
        prefs.edit().putLong("configWorkerLastRun", time).apply();
    }

    public long getLastConfigTime() {
        return getConfigWorkerLastRunTime();
    }

    public int getConfigWorkerLaunchCount() {
        return prefs.getInt("configWorkerLaunches", 0);
    }

    public void setConfigWorkerLaunchCount(int count) {
        prefs.edit().putInt("configWorkerLaunches", count).apply();
    }

    public long getLastBackupTime() {
        return prefs.getLong("lastBackupTime", 0);
    }

    public void setLastBackupTime(long time) {
        prefs.edit().putLong("lastBackupTime", time).apply();
    }

    /** Seconds the passive service ran on cellular. */
    public void setPassiveWorkerLastRunTime(long time) {
        prefs.edit().putLong("passiveWorkerLastRunTime", time).apply();
    }

    public long getLastPassiveTime() {
        return prefs.getLong("passiveWorkerLastRunTime", 0);
    }

    public long getCellularPassiveTime() {
        return prefs.getLong("cellularPassiveTime", 0);
    }

    /** The worst accuracy (m) a location may have to be used by the job engine. */
    public int getMaxTests() {
        // The key is "maxLocationAccuracy"; the default is 2000 m.
        return prefs.getInt("maxLocationAccuracy", 2000);
    }

    /** The oldest (ms) a location may be to be used by the job engine. */
    public long getResetTime() {
        // Shares the key "maxLocationAge" with getMaxLocationAge; only the default when unset
        // differs: 30 min (1,800,000 ms) here and 10 min there.
        return prefs.getLong("maxLocationAge", 30 * 60 * 1000L);
    }

    public float getUsedMb() {
        return prefs.getFloat("usedMb", 0f);
    }

    public void setUsedMb(float mb) {
        prefs.edit().putFloat("usedMb", mb).apply();
    }

    public long getMobileResetTime() {
        return prefs.getLong("mobileResetTime", 0);
    }

    public void setMobileResetTime(long time) {
        prefs.edit().putLong("mobileResetTime", time).apply();
    }

    public long getLastJobTime(String jobId) {
        // One key per job, "lastJobTime_" followed by the id; 0 when unset.
        return prefs.getLong("lastJobTime_" + jobId, 0);
    }

    public HashMap<String, SimpleLocation> getStartLocations() {
        HashMap<String, SimpleLocation> map = fromJson("startLocations", new TypeToken<HashMap<String, SimpleLocation>>() {});
        // Never null, so callers may add to the map straight away.
        return map == null ? new HashMap<>() : map;
    }

    public void saveStartLocation(String jobId, Location location) {
        // Rewrites the whole map and replaces any earlier start location of this job.
        HashMap<String, SimpleLocation> map = getStartLocations();
        // Only these five values are kept; other Location data, such as speed and bearing, is
        // dropped.
        map.put(jobId, new SimpleLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getProvider(), location.getTime()));
        prefs.edit().putString("startLocations", new Gson().toJson(map)).apply();
    }

    public void clearJobState(String jobId) {
        HashMap<String, SimpleLocation> map = getStartLocations();
        map.remove(jobId);
        prefs.edit().putString("startLocations", new Gson().toJson(map)).apply();
    }

    public HashMap<String, String> getLastPositions() {
        // Unlike getStartLocations, this returns null when nothing is stored.
        return fromJson("lastPositions", new TypeToken<HashMap<String, String>>() {});
    }

    public void saveLastPositions(HashMap<String, String> positions) {
        prefs.edit().putString("lastPositions", new Gson().toJson(positions)).apply();
    }

    /** The job's last position, {lat, lon}, from its "lat|lon" entry; null if none. */
    public Double[] getLastPosition(String jobId) {
        HashMap<String, String> map = getLastPositions();
        String value = map == null ? null : map.get(jobId);
        if (value == null) {
            return null;
        }
        // split takes a regular expression, so the pipe is escaped; "52.5|13.4" gives {52.5,
        // 13.4}.
        String[] parts = value.split("\\|");
        return new Double[]{Double.valueOf(parts[0]), Double.valueOf(parts[1])};
    }

    public void clearLastPosition(String jobId) {
        HashMap<String, String> map = getLastPositions();
        // Writes only when an entry was actually removed.
        if (map != null && map.remove(jobId) != null) {
            saveLastPositions(map);
        }
    }

    public Map<String, List<GeofenceTestAction>> getTestActions() {
        HashMap<String, ArrayList<GeofenceTestAction>> actions = fromJson("testActions", new TypeToken<HashMap<String, ArrayList<GeofenceTestAction>>>() {});
        // Copied into a new map so that the ArrayList values fit the List type; null when nothing
        // is stored.
        return actions == null ? null : new HashMap<>(actions);
    }

    public void saveTestActions(Map<String, List<GeofenceTestAction>> actions) {
        prefs.edit().putString("testActions", new Gson().toJson(actions)).apply();
    }

    public void setGdprAccepted(boolean accepted) {
        prefs.edit().putBoolean("gdprAccepted", accepted).apply();
    }

    public boolean isGdprRequired() {
        return prefs.getBoolean("gdprRequired", false);
    }

    public CountryConfig getCountryConfig() {
        CountryConfig config = fromJson("countryConfig", new TypeToken<CountryConfig>() {});
        // An empty config, not null, when unset; its excludedPackages can still be null.
        return config == null ? new CountryConfig() : config;
    }

    /** Packages the GDPR country rule does not apply to. */
    public static class CountryConfig {
        public List<String> excludedPackages;
    }

    /** The last fix a location helper delivered, or null. */
    public Location getLastLocation() {
        SimpleLocation location = fromJson("lastLocation", new TypeToken<SimpleLocation>() {});
        return location == null ? null : location.toLocation();
    }

    public void setLastLocation(Location location) {
        prefs.edit().putString("lastLocation", new Gson().toJson(SimpleLocation.fromLocation(location))).apply();
    }

    public boolean isUseLocation() {
        return prefs.getBoolean("useLocation", true);
    }

    /** Fused helper: a fix counts when its accuracy is within this many metres. */
    public int getMinAccuracy() {
        return prefs.getInt("minAccuracy", 200);
    }

    /** Fused helper: a fix counts when it is no older than this (ms). */
    public long getMaxLocationAge() {
        return prefs.getLong("maxLocationAge", 10 * 60 * 1000L);
    }

    /** Passive helper: accuracy limit (m). */
    public int getMaxAccuracy() {
        // Same key and default as the fused helper's limit, so both helpers share one setting.
        return getMinAccuracy();
    }

    /** Passive helper: age limit (ms). */
    public long getMaxAge() {
        // Same key as getMaxLocationAge, so this also defaults to 10 minutes.
        return getMaxLocationAge();
    }

    /** The centre of the registered BigArea geofence (SimpleLocation JSON), or null. */
    public String getBigAreaLocationJson() {
        return prefs.getString("bigAreaLocation", null);
    }

    public void setBigAreaLocationJson(String json) {
        prefs.edit().putString("bigAreaLocation", json).apply();
    }

    /** The centre of the registered MainArea geofence (SimpleLocation JSON), or null. */
    public String getMainAreaLocationJson() {
        return prefs.getString("mainAreaLocation", null);
    }

    public void setMainAreaLocationJson(String json) {
        prefs.edit().putString("mainAreaLocation", json).apply();
    }

    public void setLastLocationJson(String json) {
        prefs.edit().putString("lastLocationJson", json).apply();
    }

    /** Where MainArea exits started tests (JSON array of SimpleLocation), or null. */
    public String getTestPoints() {
        return prefs.getString("testPoints", null);
    }

    public void setTestPoints(String json) {
        prefs.edit().putString("testPoints", json).apply();
    }

    public int getSessionCount() {
        return prefs.getInt("sessionCount", 0);
    }

    public void setSessionCount(int count) {
        prefs.edit().putInt("sessionCount", count).apply();
    }

    private <T> T fromJson(String key, TypeToken<T> type) {
        String json = prefs.getString(key, null);
        // Null when the key is absent.
        return json == null ? null : new Gson().fromJson(json, type.getType());
    }
}
