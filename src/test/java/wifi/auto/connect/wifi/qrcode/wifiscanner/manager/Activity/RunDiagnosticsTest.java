package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bradania.android.sdk.download.SpeedTestTask;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import app.ads.banner.AdController;
import runner.Device;
import runnables.ActionRunnable;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh Robolectric application; the static fields set here would otherwise carry
 * over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class RunDiagnosticsTest {
    private Application app;

    @Before
    public void phone() throws Exception {
        // These statics persist across tests, so every test sets them. Short legs and only two
        // pings keep a whole run well inside waitFor's 60-second limit.
        SpeedTestTask.legMillis = 700;
        SpeedTestTask.pingCount = 2;
        app = RuntimeEnvironment.getApplication();
        // Drops the database instance a previous test built on its own application, so this test's
        // rows start empty.
        RoomDB.instance = null;
        Device.load().apply(app);
    }

    /** Home's preloaded native ad stays in AdController's static fields; later tests expect none. */
    @After
    public void noAdLeft() {
        // Runs whatever is still queued on the main thread first, so a pending ad callback cannot
        // set the fields again after they are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        AdController.setNativeAd(null);
        AdController.Companion.setNativeAdLoaded(false);
    }

    /** Lets the phone's clock run (the steps are posted with delays) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is in real time because the speed legs run on real threads. Each pass moves
        // the main looper's fake clock 200 ms, and the 20 ms sleep gives those threads time to
        // post.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    private static String text(RunDiagnosticsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RunDiagnosticsActivity open() {
        return Robolectric.buildActivity(RunDiagnosticsActivity.class).setup().get();
    }

    @Test
    public void aRunShowsEachStepSavesItAndHomeShowsIt() throws Exception {
        RunDiagnosticsActivity activity = open();
        activity.findViewById(R.id.tv_start).performClick();
        // Waiting for the start first matters: before the run begins isRunning is already false,
        // and the next wait would return at once.
        waitFor(() -> activity.isRunning);
        waitFor(() -> !activity.isRunning);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_layout).getVisibility());
        assertEquals("Good", text(activity, R.id.tv_signalStrength));
        assertEquals("WPA2 (Secure)", text(activity, R.id.tv_securityStatus));
        String download = text(activity, R.id.tv_downloadSpeed);
        String upload = text(activity, R.id.tv_uploadSpeed);
        assertTrue(download, download.matches("\\d+\\.\\d\\d Mb/s"));
        assertTrue(upload, upload.matches("\\d+\\.\\d\\d Mb/s"));
        assertTrue(text(activity, R.id.tv_latency).endsWith(" ms"));
        // ip-api cannot place this machine's own address: it answers "fail" with the address.
        assertEquals("127.0.0.1", text(activity, R.id.tv_publicIp));
        assertEquals("Unknown", text(activity, R.id.tv_isp));
        assertTrue(((chartdata.LineData) activity.binding.chart.getData()).getEntryCount() > 0);
        assertEquals(5f, ((RatingBar) activity.findViewById(R.id.rating_bar)).getRating(), 0f);

        // Home reads the newest row saved under this network's SSID.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home loads the saved row off the main thread, so its text is polled rather than read
        // straight after setup.
        waitFor(() -> ((TextView) main.findViewById(R.id.download_text)).getText().toString().equals(download));
        assertEquals(upload, ((TextView) main.findViewById(R.id.upload_text)).getText().toString());
        assertEquals(5f, ((RatingBar) main.findViewById(R.id.rating_bar)).getRating(), 0f);
    }

    @Test
    public void signalIsRatedByItsRssi() throws Exception {
        RunDiagnosticsActivity activity = open();
        // Pairs sit on both sides of each boundary: -50 and -70 still rate Good with quality 1,
        // -71 drops to Low with quality 0, -100 is Very Weak and -101 falls to Too Low.
        int[] rssi = {-45, -50, -70, -71, -80, -100, -101};
        String[] rating = {"Best", "Good", "Good", "Low", "Low", "Very Weak", "Too Low"};
        int[] quality = {1, 1, 1, 0, 0, 0, 0};
        for (int i = 0; i < rssi.length; i++) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setRssi(rssi[i]);
            activity.wifiInfo = info;
            // Runs the rating directly on this thread, with nothing posted, so each rssi's result
            // can be read at once.
            new RunDiagnosticsRunnable(activity, 2).run();
            assertEquals(rating[i], text(activity, R.id.tv_signalStrength));
            assertEquals(quality[i], activity.signalQuality);
        }
    }

    @Test
    public void backWhileRunningAsksFirstAndYesStopsTheRun() throws Exception {
        RunDiagnosticsActivity activity = open();
        activity.findViewById(R.id.tv_start).performClick();
        waitFor(() -> activity.isRunning);

        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit ?", shadowOf(dialog).getMessage().toString());
        // No must leave both the screen and the run going.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(activity.isRunning);

        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(activity.isRunning);
    }

    @Test
    public void aFailedIpLookupStillEndsTheRun() throws Exception {
        RunDiagnosticsActivity activity = open();
        // The step runs outside a started run, so the flag is set by hand; the wait below proves
        // the failed step still clears it.
        activity.isRunning = true;
        // A null reply stands for the failed lookup.
        new ActionRunnable(activity, 19, null).run();
        assertEquals("Unknown", text(activity, R.id.tv_publicIp));
        assertEquals("Unknown", text(activity, R.id.tv_isp));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_connectivityDone).getVisibility());
        assertEquals("ip-api.com unreachable", text(activity, R.id.tv_webpage));
        waitFor(() -> !activity.isRunning);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_layout).getVisibility());
    }
}
