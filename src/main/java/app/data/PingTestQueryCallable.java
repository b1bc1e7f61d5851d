/*
 * Runs one of many unrelated jobs chosen by taskType, carrying its two inputs in the untyped
 * fields primary and secondary so that a single Callable can be queued for any of them. call()
 * switches on taskType. Types 0 to 5 handle a web user agent, WebView settings, click signals and
 * measurement lookups. Higher types go through insertEntity or queryEntities, which switch on the
 * same taskType again to pick the DAO, entity and columns. Each Room insert runs in its own
 * transaction, and each query closes its cursor and releases its RoomSQLiteQuery before returning.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import com.google.android.gms.internal.ads.ii;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.measurement.tasks.AppInfo;
import app.measurement.tasks.BundleResult;
import app.measurement.tasks.ClientService;
import app.measurement.tasks.ConsentStatus;
import app.measurement.tasks.ServiceBridge;
import app.measurement.tasks.UploadController;
import app.wifi.IpAddressQuery;
import app.wifi.MacAddressQuery;
import app.wifi.PasswordGeneratorQuery;
import app.wifi.PingSpeedQuery;
import app.wifi.QrCodeDao;
import dao.RunDiagnosticsQuery;
import app.wifi.ServiceHolder;
import app.wifi.WifiSpeedQuery;
import kotlin.Unit;
import config.AdConfigHolder;
import database.CursorUtils;
import signals.SignalProvider;
import validation.PermissionChecker;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RunDiagnosticsModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed;

// taskType selects the work done in call(): ad helpers, measurement lookups,
// or Room inserts and queries for the wifi models.
public final class PingTestQueryCallable implements Callable {
    /**
     * Picks the branch in call(), insertEntity and queryEntities. It is final, so an instance does
     * the same job every time it is called.
     */
    public final int taskType;
    /**
     * First input of the job. Depending on taskType it is a Context, AppInfo, SignalProvider,
     * package name String, entity to insert or RoomSQLiteQuery to run.
     */
    public final Object primary;
    /**
     * Second input of the job. Depending on taskType it is a fallback Context, WebSettings, click
     * String, ServiceBridge, UploadController or the DAO object that owns the database.
     */
    public final Object secondary;

    /**
     * Takes secondary before primary, the reverse of the other constructor. Both fill the same
     * three fields, so callers must check which overload their argument order matches.
     */
    public PingTestQueryCallable(Object secondary, Object primary, int taskType) {
        this.taskType = taskType;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Takes primary first and puts taskType between the two inputs. The different position of the
     * int is what lets both three-argument overloads exist side by side.
     */
    public PingTestQueryCallable(Object primary, int taskType, Object secondary) {
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Runs one Room insert for even taskTypes 6 to 20, each inside its own transaction, and
     * returns Unit.INSTANCE. The entity comes from primary and the DAO from secondary, so
     * a mismatched pair fails with ClassCastException.
     */
    public final Unit insertEntity() {
        // Every branch returns this shared Unit.INSTANCE, so callers get no row id or count back
        // from the insert.
        Unit result = Unit.INSTANCE;
        int type = this.taskType;
        Object entity = this.primary;
        Object dao = this.secondary;
        switch (type) {
            case 6: {
                IpAddressQuery ipAddressQuery = (IpAddressQuery) dao;
                // The database is captured before beginTransaction, so the finally block ends the
                // transaction on this same reference.
                RoomDatabase roomDatabase = (RoomDatabase) ipAddressQuery.database;
                ((RoomDatabase) ipAddressQuery.database).beginTransaction();
                // setTransactionSuccessful runs only after insert returns. If insert throws,
                // endTransaction in finally runs without it, Room rolls the insert back, and the
                // exception still reaches the caller.
                try {
                    ((EntityInsertionAdapter) ((IpAddressQuery) dao).adapter).insert((IPAddressEntity) entity);
                    ((RoomDatabase) ((IpAddressQuery) dao).database).setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return result;
            }
            case 8: {
                // This branch reads macAddressQuery.database again in finally instead of capturing
                // it first; it is the same field as the one used to begin.
                MacAddressQuery macAddressQuery = (MacAddressQuery) dao;
                ((RoomDatabase) macAddressQuery.database).beginTransaction();
                try {
                    ((EntityInsertionAdapter) ((MacAddressQuery) dao).adapter).insert((MacAddressEntity) entity);
                    ((RoomDatabase) ((MacAddressQuery) dao).database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) macAddressQuery.database).endTransaction();
                }
                return result;
            }
            case 10: {
                PasswordGeneratorQuery passwordGeneratorQuery = (PasswordGeneratorQuery) dao;
                RoomDatabase roomDatabase = (RoomDatabase) passwordGeneratorQuery.database;
                ((RoomDatabase) passwordGeneratorQuery.database).beginTransaction();
                try {
                    ((EntityInsertionAdapter) ((PasswordGeneratorQuery) dao).adapter).insert((PasswordGeneratorModel) entity);
                    ((RoomDatabase) ((PasswordGeneratorQuery) dao).database).setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return result;
            }
            case 12: {
                PingSpeedQuery pingSpeedQuery = (PingSpeedQuery) dao;
                RoomDatabase roomDatabase = (RoomDatabase) pingSpeedQuery.database;
                ((RoomDatabase) pingSpeedQuery.database).beginTransaction();
                try {
                    ((EntityInsertionAdapter) ((PingSpeedQuery) dao).adapter).insert((PingSpeedModel) entity);
                    ((RoomDatabase) ((PingSpeedQuery) dao).database).setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return result;
            }
            case 14: {
                // RunDiagnosticsQuery exposes a typed database and adapter, so this branch calls
                // them directly without the casts the other branches need.
                RunDiagnosticsQuery runDiagnosticsDao = (RunDiagnosticsQuery) dao;
                RoomDatabase roomDatabase = runDiagnosticsDao.database;
                runDiagnosticsDao.database.beginTransaction();
                try {
                    ((RunDiagnosticsQuery) dao).adapter.insert((RunDiagnosticsModel) entity);
                    ((RunDiagnosticsQuery) dao).database.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return result;
            }
            case 16: {
                WifiSpeedQuery wifiSpeedQuery = (WifiSpeedQuery) dao;
                RoomDatabase roomDatabase = (RoomDatabase) wifiSpeedQuery.database;
                ((RoomDatabase) wifiSpeedQuery.database).beginTransaction();
                try {
                    ((EntityInsertionAdapter) ((WifiSpeedQuery) dao).adapter).insert((WifiSpeed) entity);
                    ((RoomDatabase) ((WifiSpeedQuery) dao).database).setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return result;
            }
            case 18: {
                QrCodeDao qrCodeDao = (QrCodeDao) dao;
                RoomDatabase roomDatabase = (RoomDatabase) qrCodeDao.database;
                ((RoomDatabase) qrCodeDao.database).beginTransaction();
                try {
                    ((EntityInsertionAdapter) ((QrCodeDao) dao).adapter).insert((WifiEntity) entity);
                    ((RoomDatabase) ((QrCodeDao) dao).database).setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return result;
            }
            // call() reaches this branch only for taskType 20. Any other unlisted type passed here
            // is also treated as a WifiInterferenceModel insert through ServiceHolder, where context
            // is the database and buffer the insertion adapter.
            default: {
                ServiceHolder serviceHolder = (ServiceHolder) dao;
                RoomDatabase roomDatabase = (RoomDatabase) serviceHolder.context;
                ((RoomDatabase) serviceHolder.context).beginTransaction();
                try {
                    ((EntityInsertionAdapter) ((ServiceHolder) dao).buffer).insert((WifiInterferenceModel) entity);
                    ((RoomDatabase) ((ServiceHolder) dao).context).setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return result;
            }
        }
    }

    /**
     * Runs the RoomSQLiteQuery in primary against the DAO database in secondary and maps each row
     * to the model for the odd taskType. An empty result gives an empty list; no branch returns
     * null. Type 15 has no branch here because call() reads that row itself, and any type not
     * listed falls to the interference mapping.
     */
    public final ArrayList queryEntities() {
        int type = this.taskType;
        Object query = this.primary;
        Object dao = this.secondary;
        switch (type) {
            case 7: {
                // The cursor is closed and the query released in finally, so both happen whether
                // the mapping returns normally or a column lookup throws.
                Cursor cursor = DBUtil.query((RoomDatabase) ((IpAddressQuery) dao).database, (RoomSQLiteQuery) query, false);
                try {
                    // Columns are resolved by name once before the loop. getColumnIndexOrThrow
                    // throws if the result set lacks any of them, so the SELECT must include all
                    // four columns.
                    int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                    int ipAddressColumn = CursorUtils.getColumnIndexOrThrow(cursor, "ip_address");
                    int locationColumn = CursorUtils.getColumnIndexOrThrow(cursor, "location");
                    int ispColumn = CursorUtils.getColumnIndexOrThrow(cursor, "isp");
                    // Presized from getCount so the list need not grow while filling. Rows are
                    // added in cursor order, so the query's own ordering decides the list order.
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        // Text columns are checked with isNull first, so a SQL NULL is kept as a
                        // Java null in the model.
                        String ipAddress = cursor.isNull(ipAddressColumn) ? null : cursor.getString(ipAddressColumn);
                        String location = cursor.isNull(locationColumn) ? null : cursor.getString(locationColumn);
                        entities.add(new IPAddressEntity(id, ipAddress, location, cursor.isNull(ispColumn) ? null : cursor.getString(ispColumn)));
                    }
                    return entities;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) query).release();
                }
            }
            case 9: {
                // Same shape as the IP address branch: columns resolved by name, one model per
                // row, and the cursor closed and the query released in finally.
                Cursor cursor = DBUtil.query((RoomDatabase) ((MacAddressQuery) dao).database, (RoomSQLiteQuery) query, false);
                try {
                    int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                    int macAddressColumn = CursorUtils.getColumnIndexOrThrow(cursor, "mac_address");
                    int companyNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "company_name");
                    int companyAddressColumn = CursorUtils.getColumnIndexOrThrow(cursor, "company_address");
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String macAddress = cursor.isNull(macAddressColumn) ? null : cursor.getString(macAddressColumn);
                        String companyName = cursor.isNull(companyNameColumn) ? null : cursor.getString(companyNameColumn);
                        entities.add(new MacAddressEntity(id, macAddress, companyName, cursor.isNull(companyAddressColumn) ? null : cursor.getString(companyAddressColumn)));
                    }
                    return entities;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) query).release();
                }
            }
            case 11: {
                Cursor cursor = DBUtil.query((RoomDatabase) ((PasswordGeneratorQuery) dao).database, (RoomSQLiteQuery) query, false);
                try {
                    int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                    int dateColumn = CursorUtils.getColumnIndexOrThrow(cursor, "date");
                    int timeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "time");
                    int passwordColumn = CursorUtils.getColumnIndexOrThrow(cursor, "password");
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String date = cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn);
                        String time = cursor.isNull(timeColumn) ? null : cursor.getString(timeColumn);
                        // The last column is read inline inside the constructor call. Argument
                        // order must match PasswordGeneratorModel's order of id, date, time,
                        // password.
                        entities.add(new PasswordGeneratorModel(id, date, time, cursor.isNull(passwordColumn) ? null : cursor.getString(passwordColumn)));
                    }
                    return entities;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) query).release();
                }
            }
            case 13: {
                Cursor cursor = DBUtil.query((RoomDatabase) ((PingSpeedQuery) dao).database, (RoomSQLiteQuery) query, false);
                try {
                    int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                    int timeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "time");
                    int linkColumn = CursorUtils.getColumnIndexOrThrow(cursor, "link");
                    int avgPingColumn = CursorUtils.getColumnIndexOrThrow(cursor, "avgPing");
                    int packetLossColumn = CursorUtils.getColumnIndexOrThrow(cursor, "packetLoss");
                    int isIpv4Column = CursorUtils.getColumnIndexOrThrow(cursor, "isIpv4");
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String time = cursor.isNull(timeColumn) ? null : cursor.getString(timeColumn);
                        String link = cursor.isNull(linkColumn) ? null : cursor.getString(linkColumn);
                        String avgPing = cursor.isNull(avgPingColumn) ? null : cursor.getString(avgPingColumn);
                        // packetLoss is read with getFloat and has no null check, so the model
                        // always gets a primitive value for it.
                        float packetLoss = cursor.getFloat(packetLossColumn);
                        // isIpv4 is stored as an integer and becomes a boolean by comparing with
                        // zero. A stored 1 gives true, 0 gives false, and any other nonzero value
                        // such as 2 also gives true.
                        entities.add(new PingSpeedModel(id, time, link, avgPing, packetLoss, cursor.getInt(isIpv4Column) != 0));
                    }
                    return entities;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) query).release();
                }
            }
            case 17: {
                Cursor cursor = DBUtil.query((RoomDatabase) ((WifiSpeedQuery) dao).database, (RoomSQLiteQuery) query, false);
                try {
                    int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                    int wifiNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "wifiName");
                    int timeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "time");
                    int pingColumn = CursorUtils.getColumnIndexOrThrow(cursor, "ping");
                    int downloadColumn = CursorUtils.getColumnIndexOrThrow(cursor, "download");
                    int uploadColumn = CursorUtils.getColumnIndexOrThrow(cursor, "upload");
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String wifiName = cursor.isNull(wifiNameColumn) ? null : cursor.getString(wifiNameColumn);
                        String time = cursor.isNull(timeColumn) ? null : cursor.getString(timeColumn);
                        String ping = cursor.isNull(pingColumn) ? null : cursor.getString(pingColumn);
                        String download = cursor.isNull(downloadColumn) ? null : cursor.getString(downloadColumn);
                        // All five value columns, including ping, download and upload, are read as
                        // text, so the model gets each value exactly as stored.
                        entities.add(new WifiSpeed(id, wifiName, time, ping, download, cursor.isNull(uploadColumn) ? null : cursor.getString(uploadColumn)));
                    }
                    return entities;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) query).release();
                }
            }
            case 19: {
                Cursor cursor = DBUtil.query((RoomDatabase) ((QrCodeDao) dao).database, (RoomSQLiteQuery) query, false);
                try {
                    int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                    int nameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "name");
                    int passwordColumn = CursorUtils.getColumnIndexOrThrow(cursor, "password");
                    int qrColumn = CursorUtils.getColumnIndexOrThrow(cursor, "qr");
                    int timeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "time");
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idColumn);
                        String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        String password = cursor.isNull(passwordColumn) ? null : cursor.getString(passwordColumn);
                        // The QR column is a blob, read with getBlob and left null when the row
                        // has none.
                        byte[] qr = cursor.isNull(qrColumn) ? null : cursor.getBlob(qrColumn);
                        // time is read as a long with no null check, unlike the text and blob
                        // columns before it.
                        entities.add(new WifiEntity(id, name, password, qr, cursor.getLong(timeColumn)));
                    }
                    return entities;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) query).release();
                }
            }
            default: {
                // For the interference table, the ServiceHolder's context field holds the
                // RoomDatabase, matching the insert default in insertEntity.
                Cursor cursor = DBUtil.query((RoomDatabase) ((ServiceHolder) dao).context, (RoomSQLiteQuery) query, false);
                try {
                    int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                    int wifiNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "wifiName");
                    int interferenceTypeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "interferenceType");
                    int bssidColumn = CursorUtils.getColumnIndexOrThrow(cursor, "bssid");
                    int signalStrengthColumn = CursorUtils.getColumnIndexOrThrow(cursor, "signalStrength");
                    int coChannelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "coChannelInterference");
                    int adjacentChannelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "adjacentChannelInterference");
                    int timeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "time");
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only this mapping treats id as nullable, boxing it into an Integer or
                        // leaving it null, because WifiInterferenceModel takes an Integer id.
                        Integer id = cursor.isNull(idColumn) ? null : Integer.valueOf(cursor.getInt(idColumn));
                        String wifiName = cursor.isNull(wifiNameColumn) ? null : cursor.getString(wifiNameColumn);
                        String interferenceType = cursor.isNull(interferenceTypeColumn) ? null : cursor.getString(interferenceTypeColumn);
                        String bssid = cursor.isNull(bssidColumn) ? null : cursor.getString(bssidColumn);
                        String signalStrength = cursor.isNull(signalStrengthColumn) ? null : cursor.getString(signalStrengthColumn);
                        String coChannelInterference = cursor.isNull(coChannelColumn) ? null : cursor.getString(coChannelColumn);
                        String adjacentChannelInterference = cursor.isNull(adjacentChannelColumn) ? null : cursor.getString(adjacentChannelColumn);
                        entities.add(new WifiInterferenceModel(id, wifiName, interferenceType, bssid, signalStrength, coChannelInterference, adjacentChannelInterference, cursor.getLong(timeColumn)));
                    }
                    return entities;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) query).release();
                }
            }
        }
    }

    /**
     * Dispatches on taskType. Types 0 to 5 are ad and measurement helpers. From 6 on, even types
     * insert and return Unit.INSTANCE, and odd types query. Any type outside 0 to 20 runs
     * the interference query.
     */
    @Override
    public final Object call() {
        // Returned by every insert branch, so call() still yields a non-null value for them.
        Unit result = Unit.INSTANCE;
        int type = this.taskType;
        Object first = this.primary;
        Object second = this.secondary;
        switch (type) {
            // primary is an optional Context whose preferences are read first. secondary is the
            // fallback Context and must be non-null when primary is null or the stored value is
            // empty, because both paths use it.
            case 0: {
                Context context = (Context) first;
                Context fallbackContext = (Context) second;
                // persist starts true and is cleared when primary is used. A freshly read user
                // agent is therefore written back only into the fallback Context's preferences.
                boolean persist = true;
                SharedPreferences sharedPreferences = null;
                if (context != null) {
                    Logger.debug("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE);
                    persist = false;
                } else {
                    Logger.debug("Attempting to read user agent from local cache.");
                    sharedPreferences = fallbackContext.getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE);
                }
                // A missing key and a stored empty string both end up as an empty value, and the
                // next check treats either one as a cache miss.
                String userAgent = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(userAgent)) {
                    Logger.debug("Reading user agent from WebSettings");
                    // Example: with primary null and nothing stored, the agent comes from
                    // WebSettings and is saved under user_agent. The next call with primary null
                    // then returns it from preferences without asking WebSettings.
                    userAgent = WebSettings.getDefaultUserAgent(fallbackContext);
                    if (persist) {
                        sharedPreferences.edit().putString("user_agent", userAgent).apply();
                        Logger.debug("Persisting user agent.");
                    }
                }
                return userAgent;
            }
            // Points the WebSettings in secondary at a database path inside the first Context's
            // database directory. It also enables DOM storage, allows pinch zoom without on-screen
            // controls and turns off content access.
            case 1: {
                PlatformHelper platformHelper = AppUtils.platformHelper;
                String absolutePath = ((Context) first).getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                WebSettings settings = (WebSettings) second;
                settings.setDatabasePath(absolutePath);
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setDisplayZoomControls(false);
                settings.setBuiltInZoomControls(true);
                settings.setSupportZoom(true);
                // Text zoom is set to 100 only when the flag stored under ii.B0 is true; otherwise
                // the current text zoom is left unchanged. The cast expects a Boolean at that key.
                if (((Boolean) AdConfigHolder.instance.flags.get(ii.B0)).booleanValue()) {
                    settings.setTextZoom(100);
                }
                settings.setAllowContentAccess(false);
                // The same Boolean.TRUE is returned whether or not the flag changed text zoom.
                return Boolean.TRUE;
            }
            case 2:
                // Passes the String in secondary to the SignalProvider in primary and returns its
                // result unchanged.
                return ((SignalProvider) first).getClickSignals((String) second);
            // The worker-thread check on the controller runs before the bundle is loaded, so the
            // load happens only after that check has passed.
            case 3:
                ((ServiceBridge) second).controller.checkOnWorkerThread();
                // The bundle is looked up by the package name from the AppInfo in primary and
                // wrapped in a new BundleResult.
                return new BundleResult(((ServiceBridge) second).controller.loadBundle(((AppInfo) first).packageName));
            // Here primary is a package name String, not an AppInfo. The store is passed through
            // UploadController.ensureInitialized before queryByApp reads from it.
            case 4: {
                ((ServiceBridge) second).controller.checkOnWorkerThread();
                ClientService store = ((ServiceBridge) second).controller.store;
                UploadController.ensureInitialized(store);
                return store.queryByApp((String) first);
            }
            case 5: {
                UploadController uploadController = (UploadController) second;
                AppInfo appInfo = (AppInfo) first;
                String packageName = appInfo.packageName;
                // The package name goes through PermissionChecker.checkNotEmpty before any consent
                // lookup.
                PermissionChecker.checkNotEmpty(packageName);
                Object instanceId = null;
                // Two consents must both grant analytics storage: the one the UploadController
                // holds for this package and the one parsed from the AppInfo's consentSettings. If
                // either denies it, null is returned and a verbose message is logged.
                if (uploadController.getConsent(packageName).isAnalyticsStorageGranted()
                        && ConsentStatus.fromString(appInfo.consentSettings).isAnalyticsStorageGranted()) {
                    instanceId = uploadController.loadApp(appInfo).getAppInstanceId();
                } else {
                    uploadController.getLogger().verbose.log("Analytics storage consent denied. Returning null app instance id");
                }
                return instanceId;
            }
            // Inserts and list queries from 6 to 20 are forwarded to insertEntity or
            // queryEntities, which switch on the same taskType. For example, taskType 12 casts
            // primary to PingSpeedModel and secondary to PingSpeedQuery, and taskType 13 returns a
            // list of PingSpeedModel rows.
            case 6:
                insertEntity();
                return result;
            case 7:
                return queryEntities();
            case 8:
                insertEntity();
                return result;
            case 9:
                return queryEntities();
            case 10:
                insertEntity();
                return result;
            case 11:
                return queryEntities();
            case 12:
                insertEntity();
                return result;
            case 13:
                return queryEntities();
            case 14:
                insertEntity();
                return result;
            case 15: {
                // Unlike the other odd types, 15 reads a single RunDiagnosticsModel here instead
                // of a list. The cursor is closed and the query released in finally.
                Cursor cursor = DBUtil.query(((RunDiagnosticsQuery) second).database, (RoomSQLiteQuery) first, false);
                try {
                    int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                    int timeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "time");
                    int downloadColumn = CursorUtils.getColumnIndexOrThrow(cursor, "download");
                    int uploadColumn = CursorUtils.getColumnIndexOrThrow(cursor, "upload");
                    int starColumn = CursorUtils.getColumnIndexOrThrow(cursor, "star");
                    int wifiNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "wifiName");
                    // Only the first row is mapped and any further rows are ignored. An empty
                    // result returns null instead of throwing.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idColumn);
                        // time and star are read as primitives without null checks, while
                        // download, upload and wifiName keep a SQL NULL as null.
                        long time = cursor.getLong(timeColumn);
                        String download = cursor.isNull(downloadColumn) ? null : cursor.getString(downloadColumn);
                        String upload = cursor.isNull(uploadColumn) ? null : cursor.getString(uploadColumn);
                        int star = cursor.getInt(starColumn);
                        String wifiName = null;
                        if (!cursor.isNull(wifiNameColumn)) {
                            wifiName = cursor.getString(wifiNameColumn);
                        }
                        return new RunDiagnosticsModel(id, time, download, upload, star, wifiName);
                    }
                    return null;
                } finally {
                    cursor.close();
                    ((RoomSQLiteQuery) first).release();
                }
            }
            case 16:
                insertEntity();
                return result;
            case 17:
                return queryEntities();
            case 18:
                insertEntity();
                return result;
            case 19:
                return queryEntities();
            case 20:
                insertEntity();
                return result;
            default:
                return queryEntities();
        }
    }
}
