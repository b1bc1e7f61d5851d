package com.bradania.android.sdk.net;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bradania.android.sdk.probe.ProbeCommandsManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class NetworkUtils {

    /** MD5 of the package name as 32 lower-case hex digits ("" if hashing fails). */
    public static String hashPackageName(String packageName) {
        return md5Hex(packageName);
    }

    public static String hashKey(String key) {
        return md5Hex(key);
    }

    private static String md5Hex(String text) {
        try {
            // A null text throws inside the try and so gives "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so byte 0x0a becomes "0a" and the result is always 32
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 1 when the app is exempt from battery optimisation, else 0. */
    public static int getBoValue(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName()) ? 1 : 0;
    }

    public static Float roundFloat(Float value, int places) {
        if (value == null) {
            return null;
        }
        // Rounds the decimal text from Float.toString, not the binary value: 2.675f at 2 places
        // gives 2.68.
        return new BigDecimal(Float.toString(value)).setScale(places, RoundingMode.HALF_UP).floatValue();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        // Only the active network is checked; a Wi-Fi that is up but not the default counts as not
        // connected.
        return active != null && active.isConnected() && active.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isConnectedWifi(Context context) {
        return isWifiConnected(context);
    }

    /** Sending over cellular is allowed only when the host app allows the SDK's traffic there. */
    public static boolean isSendingAllowed(Context context) {
        return isConnectionAllowed(context);
    }

    public static boolean isConnectionAllowed(Context context) {
        // Always allowed on Wi-Fi. Otherwise allowed unless "wifiOnly" is true; a missing key
        // means allowed.
        return isWifiConnected(context) || !context.getSharedPreferences("bradania_sdk", Context.MODE_PRIVATE).getBoolean("wifiOnly", false);
    }

    /** True while the unique work or tag of that name is enqueued or running. */
    public static boolean isWorkScheduled(Context context, String name) {
        return hasWork(context, name, true);
    }

    public static boolean isWorkerRunning(Context context, String name) {
        return isWorkTagActive(context, name);
    }

    /** Whether that work is running now (a periodic work waiting for its next run is not). */
    public static boolean isWorkTagActive(Context context, String name) {
        return hasWork(context, name, false);
    }

    private static boolean hasWork(Context context, String name, boolean enqueuedCounts) {
        try {
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork(name)) {
                // && binds tighter than ||, so RUNNING always counts and ENQUEUED only when
                // enqueuedCounts is true. Any failure gives false.
                if (info.getState() == WorkInfo.State.RUNNING || enqueuedCounts && info.getState() == WorkInfo.State.ENQUEUED) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** Whether the host app records sessions (counted per geofence test); the SDK's setting. */
    public static boolean isRecordingEnabled(Context context) {
        return context.getSharedPreferences("bradania_sdk", Context.MODE_PRIVATE).getBoolean("recording", false);
    }

    /** Holds a partial wake lock for the given time. */
    public static void keepAwake(Context context, long millis) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // The timed acquire releases itself after millis. The lock isn't kept, so it can't be
            // released any earlier.
            pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BradaniaSDK:job").acquire(millis);
        }
    }

    /** A local broadcast of the SDK's state (the bundle's "state" and its values). */
    public static void sendStateBroadcast(Context context, android.os.Bundle bundle) {
        Intent intent = new Intent("com.bradania.android.sdk.STATE");
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    public static void logBundle(Context context, android.os.Bundle bundle) {
        sendStateBroadcast(context, bundle);
    }

    /** Battery level in percent (0-100), -1 if unknown. */
    public static int getBatteryLevel(Context context) {
        // A null receiver just returns the sticky battery intent without registering anything.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division: level 57 with scale 200 gives 28. A missing or non-positive scale
        // gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static void acquireWakeLock(Context context, long ms) {
        keepAwake(context, ms);
    }

    public static boolean isPowerSaveMode(Context context) {
        android.os.PowerManager pm = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isPowerSaveMode();
    }

    public static Boolean isCharging(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        // EXTRA_PLUGGED is 0 on battery, so any plug type counts as charging.
        return battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /** Available RAM in MB. */
    public static long getAvailableRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        // availMem is in bytes and stays 0 without an ActivityManager; 1610612736 bytes gives
        // 1536.
        return info.availMem / 1024 / 1024;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the sleep may end early.
            Thread.currentThread().interrupt();
        }
    }

    public static String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static Double roundValue(double value, int places) {
        // NaN and infinity have no BigDecimal form, so they give null.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return null;
        }
        return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** The map as a JSON object keyed by time, in time order. */
    public static JSONObject mapToJson(HashMap<Long, String> map) throws org.json.JSONException {
        JSONObject json = new JSONObject();
        // TreeMap sorts the times ascending, and Android's JSONObject keeps insertion order. A
        // null key makes the TreeMap throw.
        for (Map.Entry<Long, String> entry : new TreeMap<>(map).entrySet()) {
            json.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return json;
    }

    public static void addDeviceFields(Context context, JSONObject json) throws org.json.JSONException {
        json.put("Manufacturer", Build.MANUFACTURER);
        json.put("Model", Build.MODEL);
        json.put("Product", Build.PRODUCT);
    }

    /** Keeps printable text of the "|key=value" form: line breaks and control characters dropped. */
    public static String sanitizeString(String text) {
        // Null becomes "". \p{Cntrl} covers ASCII 0–31 and 127, so tabs and line breaks go too.
        return text == null ? "" : text.replaceAll("[\\p{Cntrl}]", "");
    }

    public static WifiInfo getConnectedWifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /** The data network type from the service state when the plain call reports none; null if unknown. */
    public static Integer getFallbackNetworkType(Context context, TelephonyManager tm) {
        try {
            // Needs phone-state permission; a SecurityException or an unknown type gives null.
            int type = tm.getDataNetworkType();
            return type == TelephonyManager.NETWORK_TYPE_UNKNOWN ? null : type;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isRoaming(Context context, TelephonyManager tm) {
        try {
            return tm != null && tm.isNetworkRoaming();
        } catch (Exception e) {
            return false;
        }
    }

    /** Told the phone's service state (in service, roaming, ...) when it changes. */
    public interface ServiceStateCallback {
        void onCall(ServiceState state);
    }

    /** A telephony call made to refresh what the modem reports (e.g. the cell list). */
    public interface TelephonyCall {
        Object call(TelephonyManager tm);
    }

    public static void configureTelephony(Context context, TelephonyCall call) {
        try {
            call.call((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        } catch (Exception e) {
        }
    }

    private static long trackedBytes = -1;

    /** Starts (true) or stops counting this app's traffic for the run. */
    public static void setDataUsageTracking(Context context, boolean on) {
        // The baseline counts only bytes received by this app's UID; -1 marks tracking as off.
        trackedBytes = on ? android.net.TrafficStats.getUidRxBytes(android.os.Process.myUid()) : -1;
    }

    /** "WIFI", the mobile network type name, or "NONE" without a connection. */
    public static String getConnectionType(Context context, TelephonyManager tm) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        if (active == null || !active.isConnected()) {
            return "NONE";
        }
        if (active.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        String name = ProbeCommandsManager.getNetworkTypeName(context, tm);
        // "MOBILE" when no type name is known.
        return name == null ? "MOBILE" : name;
    }

    /** The network the SDK measures over: the connection type for the data network type given. */
    public static String getNetworkType(Context context, Integer dataNetworkType) {
        return getConnectionType(context, (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** Marks whether a Wi-Fi speed test is running, in the SDK's settings. */
    public static void setWifiTestRunning(Context context, boolean running) {
        context.getSharedPreferences("bradania_sdk", Context.MODE_PRIVATE).edit().putBoolean("wifiTestRunning", running).apply();
    }

    /** The standard deviation as a percent of the mean: 10, 12, 14 give 16.33; 0 for no samples or a zero mean. */
    public static double percentDeviation(List<? extends Number> samples) {
        // samples must not be null.
        if (samples.isEmpty()) {
            return 0;
        }
        double sum = 0, squares = 0;
        for (Number n : samples) {
            sum += n.doubleValue();
        }
        double mean = sum / samples.size();
        for (Number n : samples) {
            squares += (n.doubleValue() - mean) * (n.doubleValue() - mean);
        }
        // Population deviation, dividing by n, not n-1. The absolute mean keeps the result
        // non-negative for negative means.
        return mean == 0 ? 0 : Math.sqrt(squares / samples.size()) * 100 / Math.abs(mean);
    }

    /** Text with each non-ASCII character written as a \\uXXXX escape, as the uploads carry it. */
    public static String encodeText(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return out.toString();
    }

    /** An upload's JSON with control characters dropped from its text values. */
    public static JSONObject prepareJson(JSONObject json) throws org.json.JSONException {
        // Only top-level strings are cleaned; nested objects and arrays are untouched. Overwriting
        // an existing key leaves the key set unchanged, so putting while iterating is fine.
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (json.get(key) instanceof String) {
                json.put(key, sanitizeString(json.getString(key)));
            }
        }
        return json;
    }

    /** Makes a request look like the phone's media player: its User-Agent. */
    public static void prepareConnection(java.net.HttpURLConnection connection) {
        // Replaces any User-Agent set earlier and must run before the connection is opened.
        connection.setRequestProperty("User-Agent", "stagefright/1.2 (Linux;Android " + Build.VERSION.RELEASE + ")");
    }

    /**
     * The four bands are contiguous: -127..-86 is 0, -85..-71 is 1, -70..-56 is 2, -55..0 is 3.
     * Values outside -127..0 match none.
     */
    public static boolean isLevel0(int rssi) {
        return rssi >= -127 && rssi < -85;
    }

    public static boolean isLevel1(int rssi) {
        return rssi >= -85 && rssi < -70;
    }

    public static boolean isLevel2(int rssi) {
        return rssi >= -70 && rssi < -55;
    }

    public static boolean isLevel3(int rssi) {
        return rssi >= -55 && rssi <= 0;
    }
}
