/*
 * Holds the Room database for the process, stored on disk under the name "RoomDB", and declares
 * the eight DAO getters that RoomDB_Impl implements; callers reach every DAO through getInstance.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.google.android.gms.internal.ads.pf;

import app.wifi.IpAddressQuery;
import app.wifi.MacAddressQuery;
import app.wifi.PasswordGeneratorQuery;
import app.wifi.PingSpeedQuery;
import dao.RunDiagnosticsQuery;
import app.wifi.WifiSpeedQuery;
import app.wifi.QrCodeDao;
import app.wifi.ServiceHolder;

import roombuilder.RoomBuilders;

public abstract class RoomDB extends RoomDatabase {

    /**
     * Volatile, so a thread reading it outside the lock sees a fully built database.
     */
    public static volatile RoomDB instance;
    public static final pf lock = new pf();

    /**
     * Double-checked locking: the first read skips the lock once the database exists, and the
     * second read inside the lock stops two threads from both building it. Only the first call's
     * context is used, and later calls return the stored instance whatever context they pass.
     */
    public static RoomDB getInstance(Context context) {
        RoomDB db = instance;
        if (db == null) {
            synchronized (lock) {
                db = instance;
                if (db == null) {
                    db = (RoomDB) RoomBuilders.databaseBuilder(context, RoomDB.class, "RoomDB").build();
                    instance = db;
                }
            }
        }
        return db;
    }

    /**
     * Each of these is implemented in RoomDB_Impl and returns the same cached DAO on every call.
     */
    public abstract IpAddressQuery getIpAddressLookupDao();
    public abstract MacAddressQuery getMacAddressLookupDao();
    public abstract PasswordGeneratorQuery getPasswordGeneratorDao();
    public abstract PingSpeedQuery getPingTestDao();
    public abstract RunDiagnosticsQuery getRunDiagnosticsDao();
    public abstract WifiSpeedQuery getSpeedTestDao();
    public abstract QrCodeDao getWifiDao();
    public abstract ServiceHolder getWifiInterferenceDao();
}
