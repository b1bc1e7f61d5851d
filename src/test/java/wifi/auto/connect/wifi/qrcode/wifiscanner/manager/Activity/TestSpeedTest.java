package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradania.android.sdk.download.SpeedTestTask;
import com.bradania.android.sdk.download.SseUploadThread;
import com.bradania.android.sdk.download.TransferWorker;
import com.bradania.android.sdk.download.WebSocketUploadThread;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import runner.Device;
import server.SpeedTestServer;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestSpeedTest {
    private Device device;

    @Before
    public void smallTest() throws Exception {
        // These statics persist across tests. A 700 ms leg and two pings keep a full test short in
        // real time.
        SpeedTestTask.legMillis = 700;
        SpeedTestTask.pingCount = 2;
        device = Device.load();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Twice RunDiagnosticsTest's limit, since a whole test with its legs must finish in real
        // time here.
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static double number(String text) {
        // Strips the unit so the value can be compared: "12.34 Mb/s" gives 12.34 and "3 ms" gives
        // 3.
        return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }

    /** Room refuses the main thread: the rows are counted on another. */
    private static int storedRows(RoomDB db) {
        int[] count = new int[1];
        // A one-element array because the lambda cannot assign a local variable.
        Thread query = new Thread(() -> count[0] = db.getSpeedTestDao().getAll().size());
        query.start();
        try {
            // Joining makes the count written by the other thread visible here.
            query.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return count[0];
    }

    private TestSpeedActivity open() throws Exception {
        device.apply(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(TestSpeedActivity.class).setup().get();
    }

    @Test
    public void aTestRunsSavesAndListsItsResultAndTheRowDeletes() throws Exception {
        TestSpeedActivity activity = open();
        // The status turns to done before the result is saved, so the history list is waited on
        // separately.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_status).equals("Test Completed"));
        waitFor(() -> !activity.historyList.isEmpty());

        activity.findViewById(R.id.iv_history).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.rv_qrHistory);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("HomeNet", text(row, R.id.tv_wifiName));
        assertTrue(number(text(row, R.id.tv_ping)) > 0);
        assertTrue(number(text(row, R.id.tv_download)) > 0);
        assertTrue(number(text(row, R.id.tv_upload)) > 0);

        row.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, list.getChildCount());
        RoomDB db = RoomDB.getInstance(activity);
        // The delete reaches the database off the main thread, so the row count is polled.
        waitFor(() -> storedRows(db) == 0);
    }

    @Test
    public void clearAllEmptiesTheHistory() throws Exception {
        // Without Wi-Fi no test runs on open, so only the two rows inserted below exist.
        device.settings.setProperty("wifi.connected", "false");
        TestSpeedActivity activity = open();
        RoomDB db = RoomDB.getInstance(activity);
        Thread insert = new Thread(() -> {
            db.getSpeedTestDao().addData(new WifiSpeed(0, "HomeNet", "now", "3 ms", "10.00 Mb/s", "5.00 Mb/s"));
            db.getSpeedTestDao().addData(new WifiSpeed(0, "HomeNet", "now", "4 ms", "11.00 Mb/s", "6.00 Mb/s"));
        });
        insert.start();
        insert.join();
        // The first open starts loading the rows. The sheet checked is the one opened second,
        // built after both rows have arrived.
        activity.findViewById(R.id.iv_history).performClick();
        waitFor(() -> activity.historyList.size() == 2);

        activity.findViewById(R.id.iv_history).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(2, ((ViewGroup) sheet.findViewById(R.id.rv_qrHistory)).getChildCount());
        sheet.findViewById(R.id.iv_deleteAllHistory).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_noHistoryFound).getVisibility());
        waitFor(() -> activity.historyList.isEmpty());
    }

    @Test
    public void stoppingMidTestSavesNothing() throws Exception {
        TestSpeedActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // Stops during the download leg, before any result exists.
        waitFor(() -> text(root, R.id.tv_status).equals("Download"));
        activity.findViewById(R.id.tv_startTest).performClick();
        assertEquals("Test Stopped", text(root, R.id.tv_status));
        assertEquals("Speed Test", text(root, R.id.tv_startTest));
        assertFalse(activity.testRunning);
        // Well past the 700 ms leg: a leg that kept running would by now have filled in upload or
        // saved a row.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Test Stopped", text(root, R.id.tv_status));
        assertEquals("-- Mb/s", text(root, R.id.tv_upload));
        assertEquals(0, storedRows(RoomDB.getInstance(activity)));
    }

    /** The worker's count is what the server saw arrive; the SSE leg closes its stream at the stop, so it may miss the last report. */
    private static void uploadCountsWhatArrived(TransferWorker worker, boolean lastReport) throws Exception {
        // an earlier leg's last bytes may still be arriving: count from when the server's total stands still
        long settled = -1;
        // Loops until the server's total stays the same across 500 ms, so bytes from the previous
        // worker are not counted toward this one.
        while (settled != SpeedTestServer.totalReceived()) {
            settled = SpeedTestServer.totalReceived();
            Thread.sleep(500);
        }
        long before = settled;
        ((Thread) worker).start();
        waitFor(worker::isUploading);
        // The worker sends nothing until it is marked ready.
        worker.setReady(true);
        waitFor(() -> worker.getBytesLoaded() > 0);
        // Already while running, the count never exceeds what the server received since `before`.
        assertTrue(worker.getBytesLoaded() <= SpeedTestServer.totalReceived() - before);
        worker.requestStop();
        waitFor(worker::isFinished);
        if (lastReport) {
            // Only a leg whose last report arrives must end with exactly the server's count; the
            // SSE leg may end below it.
            waitFor(() -> worker.getBytesLoaded() == SpeedTestServer.totalReceived() - before);
        }
        assertTrue(worker.getBytesLoaded() <= SpeedTestServer.totalReceived() - before);
    }

    @Test
    public void uploadBytesAreCountedFromWhatArrived() throws Exception {
        device.apply(RuntimeEnvironment.getApplication());
        // Captured before either leg runs, so the check below sees any replacement they made.
        SSLSocketFactory platform = HttpsURLConnection.getDefaultSSLSocketFactory();
        String host = SpeedTestServer.HOST + ":" + SpeedTestServer.port();
        uploadCountsWhatArrived(new SseUploadThread(1, host), false);
        uploadCountsWhatArrived(new WebSocketUploadThread(2, host), true);
        // the legs pass the platform's certificate and host checks and leave them to every other HTTPS connection
        assertSame(platform, HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    @Test
    public void withoutWifiStartShowsTheSnackbar() throws Exception {
        device.settings.setProperty("wifi.connected", "false");
        TestSpeedActivity activity = open();
        View root = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Wifi Connected", text(root, R.id.tv_wifiName));
        activity.findViewById(R.id.tv_startTest).performClick();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "No WiFi connected", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the words, ignoring case, so "No
        // Wifi Connected" on the name label would also be found. Only exact matches are kept, so
        // the snackbar counts once.
        found.removeIf(view -> !((TextView) view).getText().toString().equals("No WiFi connected"));
        assertEquals(1, found.size());
        assertFalse(activity.testRunning);
    }
}
