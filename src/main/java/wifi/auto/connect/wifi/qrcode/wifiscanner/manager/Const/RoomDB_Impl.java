/*
 * Room database implementation that builds the SQLite open helper, lazily creates and caches one
 * object for each of eight DAO classes, and can wipe all eight tables at once. The DAO getters
 * share one pattern: a volatile field checked without a lock, then again inside a lock on this
 * database, so each DAO is built at most once per database. A schema callback in another package
 * reaches the inherited mCallbacks and mDatabase through the static accessors. The same eight
 * table names appear in clearAllTables and createInvalidationTracker, so both lists must change
 * together when a table is added or renamed.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.schema.SchemaOpenCallback;

import app.wifi.IpAddressQuery;
import app.wifi.MacAddressQuery;
import app.wifi.PasswordGeneratorQuery;
import app.wifi.PingSpeedQuery;
import dao.RunDiagnosticsQuery;
import app.wifi.WifiSpeedQuery;
import app.wifi.QrCodeDao;
import app.wifi.ServiceHolder;

import sqlitedb.SupportSQLiteDatabase;
import sqlitedb.FrameworkSQLiteOpenHelper;
import sqlitedb.SupportSQLiteOpenHelper;

import sqliteframework.SupportDatabase;

public final class RoomDB_Impl extends RoomDB {
    /**
     * Each DAO field stays null until its getter first runs; volatile makes a DAO written inside
     * the lock fully visible to threads that read it without locking.
     */
    public volatile QrCodeDao _wifiDao;

    public volatile MacAddressQuery _macAddressLookupDao;

    public volatile IpAddressQuery _ipAddressLookupDao;

    public volatile ServiceHolder _wifiInterferenceDao;

    public volatile WifiSpeedQuery _speedTestDao;

    public volatile PingSpeedQuery _pingTestDao;

    public volatile RunDiagnosticsQuery _runDiagnosticsDao;

    public volatile PasswordGeneratorQuery _passwordGeneratorDao;

    // Accessors to the inherited protected state, used by the schema callback in another package.
    public static List callbacksOnDrop(RoomDB_Impl impl) {
        // All three callback accessors return the same mCallbacks list.
        return impl.mCallbacks;
    }

    public static List callbacksOnCreate(RoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static void attachDatabase(RoomDB_Impl impl, SupportDatabase database) {
        // Overwrites any earlier value of the inherited mDatabase with the given handle.
        impl.mDatabase = database;
    }

    public static List callbacksOnOpen(RoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The SchemaOpenCallback gets this database so that it can use the static accessors above.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new SchemaOpenCallback(this, 1, 1), "f8989a63049b27850c5862119ec12477", "fedda966befd24a3c293429428a17e28");
        final Context context = configuration.context;
        // Throws before any helper is built if the configuration has no context.
        Intrinsics.checkNotNullParameter(context, "context");
        // The framework helper is handed to the configuration's factory, so that factory decides
        // which helper is finally returned.
        return configuration.sqliteOpenHelperFactory.create(new FrameworkSQLiteOpenHelper(context, configuration.name, openHelper, false));
    }

    @Override
    public final List getAutoMigrations(final Map map) {
        // No auto migrations; the map argument is ignored and a new empty list is returned on each
        // call.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO class maps to an empty list, meaning none of them needs a type converter.
        final HashMap map = new HashMap();
        map.put(QrCodeDao.class, Collections.emptyList());
        map.put(MacAddressQuery.class, Collections.emptyList());
        map.put(IpAddressQuery.class, Collections.emptyList());
        map.put(ServiceHolder.class, Collections.emptyList());
        map.put(WifiSpeedQuery.class, Collections.emptyList());
        map.put(PingSpeedQuery.class, Collections.emptyList());
        map.put(RunDiagnosticsQuery.class, Collections.emptyList());
        map.put(PasswordGeneratorQuery.class, Collections.emptyList());
        return map;
    }

    @Override
    public final QrCodeDao getWifiDao() {
        // Fast path without locking once the DAO exists; the null check repeated inside the lock
        // stops two racing threads from each constructing a DAO. The getters below follow the same
        // steps.
        if (this._wifiDao != null) {
            return this._wifiDao;
        }

        synchronized (this) {
            if (this._wifiDao == null) {
                this._wifiDao = new QrCodeDao(this);
            }

            return this._wifiDao;
        }
    }

    @Override
    public final MacAddressQuery getMacAddressLookupDao() {
        if (this._macAddressLookupDao != null) {
            return this._macAddressLookupDao;
        }

        synchronized (this) {
            if (this._macAddressLookupDao == null) {
                this._macAddressLookupDao = new MacAddressQuery(this);
            }

            return this._macAddressLookupDao;
        }
    }

    @Override
    public final IpAddressQuery getIpAddressLookupDao() {
        if (this._ipAddressLookupDao != null) {
            return this._ipAddressLookupDao;
        }

        synchronized (this) {
            if (this._ipAddressLookupDao == null) {
                this._ipAddressLookupDao = new IpAddressQuery(this);
            }

            return this._ipAddressLookupDao;
        }
    }

    @Override
    public final ServiceHolder getWifiInterferenceDao() {
        if (this._wifiInterferenceDao != null) {
            return this._wifiInterferenceDao;
        }

        synchronized (this) {
            if (this._wifiInterferenceDao == null) {
                this._wifiInterferenceDao = new ServiceHolder(this);
            }

            return this._wifiInterferenceDao;
        }
    }

    @Override
    public final WifiSpeedQuery getSpeedTestDao() {
        if (this._speedTestDao != null) {
            return this._speedTestDao;
        }

        synchronized (this) {
            if (this._speedTestDao == null) {
                this._speedTestDao = new WifiSpeedQuery(this);
            }

            return this._speedTestDao;
        }
    }

    @Override
    public final PingSpeedQuery getPingTestDao() {
        if (this._pingTestDao != null) {
            return this._pingTestDao;
        }

        synchronized (this) {
            if (this._pingTestDao == null) {
                this._pingTestDao = new PingSpeedQuery(this);
            }

            return this._pingTestDao;
        }
    }

    @Override
    public final RunDiagnosticsQuery getRunDiagnosticsDao() {
        if (this._runDiagnosticsDao != null) {
            return this._runDiagnosticsDao;
        }

        synchronized (this) {
            if (this._runDiagnosticsDao == null) {
                // This is the only DAO built with a second constructor argument.
                this._runDiagnosticsDao = new RunDiagnosticsQuery(this, 0);
            }

            return this._runDiagnosticsDao;
        }
    }

    @Override
    public final PasswordGeneratorQuery getPasswordGeneratorDao() {
        if (this._passwordGeneratorDao != null) {
            return this._passwordGeneratorDao;
        }

        synchronized (this) {
            if (this._passwordGeneratorDao == null) {
                this._passwordGeneratorDao = new PasswordGeneratorQuery(this);
            }

            return this._passwordGeneratorDao;
        }
    }

    @Override
    public final void clearAllTables() {
        // Room's check fails when this runs on the main thread, unless the database allows
        // main-thread queries.
        super.assertNotMainThread();

        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();

        try {
            // All eight deletes run in one transaction: if any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, so no table is
            // left half cleared.
            super.beginTransaction();
            db.execSQL("DELETE FROM `WifiTable`");
            db.execSQL("DELETE FROM `MacAddressLookupTable`");
            db.execSQL("DELETE FROM `IPAddressLookupTable`");
            db.execSQL("DELETE FROM `Wifi_Interference`");
            db.execSQL("DELETE FROM `SpeedTest`");
            db.execSQL("DELETE FROM `PingTest`");
            db.execSQL("DELETE FROM `RunDiagnostics`");
            db.execSQL("DELETE FROM `PasswordGenerator`");
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure; ending the transaction first lets the checkpoint and
            // VACUUM run outside it.
            super.endTransaction();
            // A FULL checkpoint writes the write-ahead log back into the main database file; the
            // returned cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();

            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller still
            // holds an outer transaction open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Observers registered on these table names are told of changes; the two empty maps mean
        // there are no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "WifiTable",
                "MacAddressLookupTable", "IPAddressLookupTable", "Wifi_Interference",
                "SpeedTest", "PingTest", "RunDiagnostics", "PasswordGenerator");
    }
}
