package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiAutoActivityTest {
    private WifiAutoActivity activity;
    private WifiManager wifiManager;

    @Before
    public void open() throws Exception {
        Device.load().apply(RuntimeEnvironment.getApplication());
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        activity = Robolectric.buildActivity(WifiAutoActivity.class).setup().get();
    }

    @After
    public void stopService() {
        // The controller is a singleton, so stopping it keeps a running service from carrying into
        // the next test.
        ServiceController.getInstance().stop();
    }

    private void screenOff() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper and has no effect until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void autoConnectWithScreenOffTurnsWifiOffWhenTheScreenGoesOff() {
        // The screen-off option is ticked before the service is switched on. Both are stored in
        // tinyDB, and Wi-Fi stays on until the screen goes off.
        activity.findViewById(R.id.cbScreenOff).performClick();
        activity.findViewById(R.id.switchService).performClick();
        assertTrue(WifiApplication.getInstance().tinyDB.getBoolean("SCREEN_OFF"));
        assertTrue(WifiApplication.getInstance().tinyDB.getBoolean("IS_ON"));
        assertTrue(wifiManager.isWifiEnabled());
        screenOff();
        assertFalse(wifiManager.isWifiEnabled());
    }

    @Test
    public void switchedOffServiceLeavesWifiAlone() {
        activity.findViewById(R.id.cbScreenOff).performClick();
        activity.findViewById(R.id.switchService).performClick();
        // A second click switches the service off, so screen-off is then ignored.
        activity.findViewById(R.id.switchService).performClick();
        assertFalse(WifiApplication.getInstance().tinyDB.getBoolean("IS_ON"));
        screenOff();
        assertTrue(wifiManager.isWifiEnabled());
    }

    @Test
    public void screenOffDelayWaitsTheChosenMinutes() {
        // The delay is in minutes and is written before the service starts: at 4 minutes Wi-Fi is
        // still on, and at 5 it goes off.
        WifiApplication.getInstance().tinyDB.putInt("TIME_SCREEN_OFF", 5);
        activity.findViewById(R.id.cbScreenOff).performClick();
        activity.findViewById(R.id.switchService).performClick();
        screenOff();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4));
        assertTrue(wifiManager.isWifiEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
        assertFalse(wifiManager.isWifiEnabled());
    }
}
