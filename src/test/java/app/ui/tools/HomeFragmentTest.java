package app.ui.tools;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import runner.Device;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.QrCodeActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanForDeviceActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.TestSpeedActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.RunDiagnosticsModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.ProActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Application app;
    private Device device;

    @Before
    public void phone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        RoomDB.instance = null;
        device = Device.load().apply(app);
    }

    private ActivityController<MainActivity> home() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Idles the main thread until the view shows the text (the reply comes from another thread). */
    private static String await(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    @Test
    public void wifiCardShowsNetworkAndPublicIp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = home().get();
        assertTrue(((TextView) main.findViewById(R.id.tv_wifiName)).getText().toString().contains("HomeNet"));
        assertEquals(1.0f, main.findViewById(R.id.connected_actions).getAlpha(), 0f);
        assertEquals("127.0.0.2", ((TextView) main.findViewById(R.id.tv_ip)).getText().toString());
        // the stand-in "my IP" service answers with the caller's address
        assertEquals("127.0.0.1", await(main.findViewById(R.id.tv_ipAddress), "127.0.0.1"));
    }

    @Test
    public void wifiCardAsksForLocationBeforeShowingTheNetwork() throws Exception {
        MainActivity main = home().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        Device.allow(main, shadowOf(main).getNextStartedActivity());
        assertTrue(((TextView) main.findViewById(R.id.tv_wifiName)).getText().toString().contains("HomeNet"));
    }

    @Test
    public void lostWifiDisablesTheCardAndSwitchedOffWifiHidesIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = home();
        MainActivity main = controller.get();
        device.settings.setProperty("wifi.connected", "false");
        device.apply(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wi-Fi connection lost", ShadowToast.getTextOfLatestToast());
        // the tab comes back without Wi-Fi, as at a start without it
        controller.pause().resume();
        assertEquals("Not connected to Wi-Fi", ((TextView) main.findViewById(R.id.tv_wifiName)).getText().toString());
        assertEquals(0.5f, main.findViewById(R.id.connected_actions).getAlpha(), 0f);

        device.settings.setProperty("wifi.connected", "true");
        device.apply(app);
        device.settings.setProperty("wifi.enabled", "false");
        device.apply(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please start Wi-Fi", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.wifi_info_layout).getVisibility());
    }

    @Test
    public void publicIpErrorShowsDashes() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = home().get();
        HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        new HomeResultCallback(fragment, 3).onErrorResponse(new VolleyError("no route"));
        assertEquals("--", ((TextView) main.findViewById(R.id.tv_ipAddress)).getText().toString());
    }

    @Test
    public void lastDiagnosisShowsTheNewestRunOfThisNetwork() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String ssid = app.getSystemService(android.net.wifi.WifiManager.class).getConnectionInfo().getSSID();
        RoomDB db = RoomDB.getInstance(app);
        Executors.newSingleThreadExecutor().submit(() -> {
            db.getRunDiagnosticsDao().insert(new RunDiagnosticsModel(0, 1000L, "10 Mbps", "2 Mbps", 3, ssid));
            db.getRunDiagnosticsDao().insert(new RunDiagnosticsModel(0, 2000L, "55 Mbps", "9 Mbps", 4, ssid));
            db.getRunDiagnosticsDao().insert(new RunDiagnosticsModel(0, 3000L, "1 Mbps", "1 Mbps", 1, "\"Other\""));
        }).get();
        MainActivity main = home().get();
        assertEquals("55 Mbps", await(main.findViewById(R.id.download_text), "55 Mbps"));
        assertEquals("9 Mbps", ((TextView) main.findViewById(R.id.upload_text)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.loading_view).getVisibility());
        assertEquals(4f, ((android.widget.RatingBar) main.findViewById(R.id.rating_bar)).getRating(), 0f);
    }

    @Test
    public void toolTilesOpenTheirScreensOrTheProStep() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        MainActivity main = home().get();
        int[] tiles = {R.id.ll_testSpeed, R.id.tv_runWifiDiagnostics, R.id.ll_autoconnect, R.id.ll_macAddressLookup,
                R.id.ll_qr, R.id.ll_publicIpLookup, R.id.ll_signalStrenght, R.id.ll_ping, R.id.ll_wifiINterference,
                R.id.ll_wifiScanner, R.id.ll_scanForDevices};
        String[] opened = {"TestSpeedActivity", "ProActivity RunDiagnosticsActivity", "Above10Screen", "MacAddressActivity",
                "QrCodeActivity", "PublicIpLookupActivity", "SignalStrengthMeterActivity", "ProActivity PingSpeedActivity",
                "ProActivity WifiInterferenceActivity", "ProActivity WifiScannerActivity", "ScanForDeviceActivity"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            String name = next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
            assertEquals(opened[i], next.hasExtra("NextIntent") ? name + " " + next.getStringExtra("NextIntent") : name);
        }
    }

    @Test
    public void tileWithoutPermissionAsksFirstAndOpensOnceAllowed() {
        MainActivity main = home().get();
        main.findViewById(R.id.ll_scanForDevices).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.getStringArrayExtra(Device.NAMES)[0]);
        Device.allow(main, request);
        main.findViewById(R.id.ll_scanForDevices).performClick();
        assertEquals(ScanForDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the camera tile explains with its own dialog and opens the scanner once allowed
        main.findViewById(R.id.ll_qr).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Device.allow(main, shadowOf(main).getNextStartedActivity());
        assertEquals(QrCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeSurvivesLeavingAndComingBackTwice() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> main = home();
        main.get().findViewById(R.id.ll_testSpeed).performClick();
        assertEquals(TestSpeedActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.pause().stop().restart().start().resume().pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).getNetworkCallbacks().size());
    }
}
