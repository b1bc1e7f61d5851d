package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.PingTestQueryCallable;
import app.wifi.ServiceHolder;
import dao.RunDiagnosticsQuery;
import roombuilder.RoomBuilders;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RunDiagnosticsModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs under Robolectric, which gives each test its own application context.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDBTest {
    private Context context;

    @Before
    public void freshDatabase() {
        context = RuntimeEnvironment.getApplication();
        // Drops the cached singleton so getInstance builds a database for this test's context
        // instead of handing back one from an earlier test.
        RoomDB.instance = null;
    }

    /** Room refuses the main thread, as the app's coroutines avoid it. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        try {
            // get() blocks until the call ends, so its assertions and return value reach the test
            // thread.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (ExecutionException e) {
            // Rethrows the call's own exception rather than the ExecutionException wrapper, so a
            // test can catch, say, IllegalStateException directly.
            throw (Exception) e.getCause();
        }
    }

    /**
     * Each DAO in turn gets two inserts, a read, a delete by id and, where the DAO has one, a
     * delete-all. The checks rely on reads returning rows in insertion order.
     */
    @Test
    public void everyTableInsertsListsAndDeletes() throws Exception {
        RoomDB db = RoomDB.getInstance(context);
        assertSame(db, RoomDB.getInstance(context));
        offMain(() -> {
            // Every row is inserted with id 0, and the deletes use ids read back from getAll, so
            // inserts must yield distinct ids.
            db.getIpAddressLookupDao().insert(new IPAddressEntity(0, "1.2.3.4", "Here", "ISP"));
            db.getIpAddressLookupDao().insert(new IPAddressEntity(0, "5.6.7.8", "There", "ISP2"));
            List<IPAddressEntity> ips = db.getIpAddressLookupDao().getAll();
            assertEquals("5.6.7.8", ips.get(1).getIp_address());
            // delete takes the row id, not the entity.
            db.getIpAddressLookupDao().delete(ips.get(0).getId());
            assertEquals(1, db.getIpAddressLookupDao().getAll().size());
            db.getIpAddressLookupDao().deleteAll();
            assertTrue(db.getIpAddressLookupDao().getAll().isEmpty());

            db.getMacAddressLookupDao().insert(new MacAddressEntity(0, "00:11:22", "Vendor", null));
            db.getMacAddressLookupDao().insert(new MacAddressEntity(0, "AA:BB:CC", null, null));
            List<MacAddressEntity> macs = db.getMacAddressLookupDao().getAll();
            // A null column is stored and read back as null.
            assertNull(macs.get(1).getCompany_name());
            db.getMacAddressLookupDao().delete(macs.get(1).getId());
            assertEquals("00:11:22", db.getMacAddressLookupDao().getAll().get(0).getMac_address());
            db.getMacAddressLookupDao().deleteAll();
            assertTrue(db.getMacAddressLookupDao().getAll().isEmpty());

            db.getPasswordGeneratorDao().addData(new PasswordGeneratorModel(0, "d1", "t1", "p1"));
            db.getPasswordGeneratorDao().addData(new PasswordGeneratorModel(0, "d2", "t2", "p2"));
            List<PasswordGeneratorModel> passwords = db.getPasswordGeneratorDao().getAll();
            // Deleting the first of two rows leaves the second at index 0.
            db.getPasswordGeneratorDao().delete(passwords.get(0).getId());
            assertEquals("p2", db.getPasswordGeneratorDao().getAll().get(0).getPassword());

            db.getPingTestDao().insert(new PingSpeedModel(0, "t", "8.8.8.8", "12", 0.5f, true));
            db.getPingTestDao().insert(new PingSpeedModel(0, "t", "::1", "3", 0f, false));
            List<PingSpeedModel> pings = db.getPingTestDao().getPingTestData();
            // 0.5 is exact in binary, so a zero delta is enough for the float.
            assertEquals(0.5f, pings.get(0).getPacketLoss(), 0f);
            assertTrue(pings.get(0).isIpv4());
            db.getPingTestDao().delete(pings.get(0).getId());
            assertEquals(1, db.getPingTestDao().getPingTestData().size());
            db.getPingTestDao().deleteAllPingTestData();
            assertTrue(db.getPingTestDao().getPingTestData().isEmpty());

            db.getSpeedTestDao().addData(new WifiSpeed(0, "net", "t", "10", "50", "20"));
            db.getSpeedTestDao().addData(new WifiSpeed(0, "net", "t", "11", "51", "21"));
            List<WifiSpeed> speeds = db.getSpeedTestDao().getAll();
            db.getSpeedTestDao().delete(speeds.get(0).getId());
            assertEquals("51", db.getSpeedTestDao().getAll().get(0).getDownload());
            db.getSpeedTestDao().deleteAll();
            assertTrue(db.getSpeedTestDao().getAll().isEmpty());

            // The byte array keeps its length: 2 bytes in, 2 bytes out.
            db.getWifiDao().insert(new WifiEntity(0, "net", "pass", new byte[]{1, 2}, 5L));
            db.getWifiDao().insert(new WifiEntity(0, "net2", "pass2", new byte[]{3}, 6L));
            List<WifiEntity> wifis = db.getWifiDao().getAll();
            assertEquals(2, wifis.get(0).getQr().length);
            db.getWifiDao().delete(wifis.get(0).getId());
            assertEquals("net2", db.getWifiDao().getAll().get(0).getName());
            db.getWifiDao().deleteAllHistoryWifi();
            assertTrue(db.getWifiDao().getAll().isEmpty());

            ServiceHolder interference = db.getWifiInterferenceDao();
            interference.insert(new WifiInterferenceModel(0, "net", "Low", "aa", "-40", "0", "1", 7L));
            interference.insert(new WifiInterferenceModel(0, "net", "High", "bb", "-80", "3", "2", 8L));
            List<WifiInterferenceModel> rows = interference.getInterferenceData();
            interference.delete(rows.get(0).getId());
            assertEquals("High", interference.getInterferenceData().get(0).getInterferenceType());
            interference.deleteAll();
            assertTrue(interference.getInterferenceData().isEmpty());
            // Callable needs a return value; this null is ignored.
            return null;
        });
    }

    /**
     * Home rows at times 100 and 300 and an office row at 500: filtering by name first and taking
     * the newest gives the time-300 row with 5 stars, not the later office row.
     */
    @Test
    public void latestDiagnosticsOfANetwork() throws Exception {
        RunDiagnosticsQuery dao = RoomDB.getInstance(context).getRunDiagnosticsDao();
        RunDiagnosticsModel latest = offMain(() -> {
            dao.insert(new RunDiagnosticsModel(0, 100L, "10", "5", 3, "home"));
            dao.insert(new RunDiagnosticsModel(0, 300L, "30", "15", 5, "home"));
            dao.insert(new RunDiagnosticsModel(0, 500L, "50", "25", 1, "office"));
            // The second argument to acquire is the number of ? placeholders, here 1.
            RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM RunDiagnostics WHERE wifiName = ? ORDER BY time DESC LIMIT 1", 1);
            sql.bindString(1, "home");
            // The first run goes through CoroutinesRoom.execute with a fresh CancellationSignal;
            // the later check calls the callable directly.
            return (RunDiagnosticsModel) CoroutinesRoom.execute(dao.database, new CancellationSignal(), new PingTestQueryCallable(dao, sql, 15));
        });
        assertEquals(300L, latest.getTime());
        assertEquals(5, latest.getStar());
        // Building and binding the query touches no database, so it can happen on the test thread.
        RoomSQLiteQuery none = RoomSQLiteQuery.acquire("SELECT * FROM RunDiagnostics WHERE wifiName = ? ORDER BY time DESC LIMIT 1", 1);
        none.bindString(1, "elsewhere");
        // A name with no rows gives null, not an exception.
        assertNull(offMain(() -> new PingTestQueryCallable(dao, none, 15).call()));
    }

    @Test
    public void wrongTableFailsSchemaValidation() throws Exception {
        // Writes a file Room did not create, where WifiTable has only id and name. The version is
        // set above 0 so the open helper treats the file as existing rather than calling onCreate.
        SQLiteDatabase file = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("broken"), null);
        file.execSQL("CREATE TABLE WifiTable (id INTEGER PRIMARY KEY, name TEXT)");
        file.setVersion(1);
        file.close();
        // Built directly under another file name, so the getInstance singleton is left alone.
        RoomDB broken = (RoomDB) RoomBuilders.databaseBuilder(context, RoomDB.class, "broken").build();
        try {
            // Room opens the file on the first query, so the schema error surfaces here, inside
            // offMain, which unwraps it.
            offMain(() -> broken.getWifiDao().getAll());
            fail("schema accepted");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("WifiTable"));
        }
    }
}
