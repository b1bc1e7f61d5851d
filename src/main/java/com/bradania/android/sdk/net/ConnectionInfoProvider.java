package com.bradania.android.sdk.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.data.CellInfo2;
import com.bradania.android.sdk.telephony.TelephonyProvider;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ConnectionInfoProvider {

    /**
     * Created eagerly and holds no state, so every caller shares this one instance.
     */
    private static final ConnectionInfoProvider instance = new ConnectionInfoProvider();

    public static ConnectionInfoProvider getInstance() {
        return instance;
    }

    /** The registered LTE cell (eNB = cell id / 256, cell = cell id % 256), or null if none or not permitted. */
    public CellInfo2 getCellInfo(Context context) {
        // Only the first registered LTE cell is returned; other radio types and neighbour cells
        // are skipped. Without the needed permission, the SecurityException yields null.
        try {
            TelephonyManager tm = TelephonyProvider.getInstance().getTelephonyManager(context);
            // A null list is treated the same as having no cells.
            List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            if (cells == null) {
                return null;
            }
            for (CellInfo cell : cells) {
                if (cell.isRegistered() && cell instanceof CellInfoLte) {
                    CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                    // Each id gets the MCC and MNC as a prefix, so ids from different networks
                    // stay distinct. For cell id 70000, the eNB is 273 and the cell is 112.
                    String prefix = id.getMccString() + "-" + id.getMncString() + "-";
                    return new CellInfo2(prefix + (id.getCi() / 256), prefix + (id.getCi() % 256), prefix + id.getTac());
                }
            }
        } catch (SecurityException e) {
        }
        // Reached when no registered LTE cell is in the list.
        return null;
    }

    /** The SDK's lifecycle events; each is logged and counted (debug counters, prefs "bradania_sdk_events"). */
    public enum EventType {
        INIT_SDK, REPORT_CONN_ISSUE_START, ALARM_RECEIVER_START, BACKUP_WORKER_START, PASSIVE_WORKER_START,
        CONFIG_WORKER_START, GEOFENCE_ON_RECEIVE_EVENT, GEOFENCE_REQUEST_START_CONFIG_WORKER,
        LOG_C_RUN_COMMAND_IN_PROGRESS, LOG_C_BACKUP_RESULT, LOG_C_SENT_RESULT_FROM_DB, LOG_W_SENT_RESULT, LOG_W_BACKUP_RESULT
    }

    public void logEvent(Context context, EventType type) {
        EDebug.l("SDK event: " + type);
        count(context, type.name());
    }

    /** The event with its details (logged; counted like the plain event). */
    public void logEvent(Context context, EventType type, String details) {
        EDebug.l("SDK event: " + type + " " + details);
        count(context, type.name());
    }

    /**
     * Data events are only counted, never logged. They share the store with EventType, so equal
     * names share one count.
     */
    public void logDataEvent(Context context, CellInfo2.DataEventType type) {
        count(context, type.name());
    }

    /** How often the event was counted on this install. */
    public int getCount(Context context, String name) {
        return events(context).getInt(name, 0);
    }

    /**
     * The read, increment and write run under the prefs lock so concurrent counts in this process
     * don't lose increments. apply() writes to disk asynchronously.
     */
    private static void count(Context context, String name) {
        SharedPreferences prefs = events(context);
        synchronized (prefs) {
            prefs.edit().putInt(name, prefs.getInt(name, 0) + 1).apply();
        }
    }

    private static SharedPreferences events(Context context) {
        // The application context avoids holding the caller's activity; every counter lives in the
        // same file.
        return context.getApplicationContext().getSharedPreferences("bradania_sdk_events", Context.MODE_PRIVATE);
    }

    /** Re-sends a stored SDK debug record to the logger's /logsdk (path not visible in the code: its plainest form); true on 200. */
    public static boolean sendBackupToLogSdk(String data) {
        // Takes the logger URL from a new ConfigSettings, not from the config loaded for a
        // context.
        return post(new AppConfigLoader.ConfigSettings().getLoggerUrl() + "/logsdk", data);
    }

    /** Posts to path on the logger: the URL the config server handed out, else the config's logger; true on 200. */
    public static boolean postToLogger(Context context, String path, String data) {
        // Null means no URL from the config server, so the loaded config's logger is used. The
        // path is appended as is and must start with "/".
        String url = ConfigUtils.getConfigValue(context);
        if (url == null) {
            url = AppConfigLoader.loadConfig(context).getLoggerUrl();
        }
        return post(url + path, data);
    }

    /**
     * Only 200 counts, so 201 or 204 also give false. Any exception is logged and gives false.
     */
    public static boolean post(String url, String data) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            // Up to 10 s to connect plus 10 s per read, so a call can block for 20 s or more; keep
            // it off the main thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.getOutputStream().write(data.getBytes(StandardCharsets.UTF_8));
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            EDebug.l(e);
            return false;
        } finally {
            // Runs on success and on failure, once a connection exists.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
