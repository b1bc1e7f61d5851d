package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.net.wifi.WifiManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import chartdata.ChartDataHolder;
import runner.Device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignalStrengthMeterActivityTest {
    @Test
    public void chartsTheSignalEachSecondWhileShown() throws Exception {
        Device device = Device.load().apply(RuntimeEnvironment.getApplication());
        ActivityController<SignalStrengthMeterActivity> controller = Robolectric.buildActivity(SignalStrengthMeterActivity.class).setup();
        SignalStrengthMeterActivity activity = controller.get();
        // Runs the first sample, which is taken as soon as the screen shows.
        shadowOf(Looper.getMainLooper()).idle();
        ChartDataHolder data = (ChartDataHolder) activity.binding.lineChart.getData();
        assertEquals(1, data.getTotalPointCount());
        assertEquals("-55", activity.binding.lineChart.getText().toString());
        assertEquals("HomeNet", activity.binding.tvWifiName.getText().toString());

        // Re-applying the device is what lets later samples read the new rssi.
        device.settings.setProperty("wifi.rssi", "-72");
        device.apply(RuntimeEnvironment.getApplication());
        // Three fake seconds give three more samples, one per second: 1 + 3 = 4, and the newest,
        // at index 3, reads -72.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4, data.getTotalPointCount());
        assertEquals("-72", activity.binding.lineChart.getText().toString());
        assertEquals(-72f, data.getSeries(0).points.get(3).y, 0f);

        // Once stopped no more samples are taken, so the count stays at 4.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4, data.getTotalPointCount());
    }
}
