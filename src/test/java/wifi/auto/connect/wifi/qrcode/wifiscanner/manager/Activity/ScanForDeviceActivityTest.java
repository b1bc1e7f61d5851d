package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.ScanForDevicesModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.until;

@RunWith(RobolectricTestRunner.class)
public class ScanForDeviceActivityTest {

    /** Opens the screen on a phone set up as the settings say, with location allowed. */
    private ScanForDeviceActivity open(String key, String value) throws Exception {
        // A fresh copy of the settings for each open, so an override made here does not reach
        // another test.
        Device device = Device.load();
        if (key != null) {
            device.settings.setProperty(key, value);
        }
        device.apply(RuntimeEnvironment.getApplication());
        // Granted after apply, on the same application the screen is built on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(ScanForDeviceActivity.class).setup().get();
    }

    @Test
    public void scanListsThePhoneFirstThenTheLoopbackHostsThatAnswer() throws Exception {
        ScanForDeviceActivity activity = open(null, null);
        until(() -> !activity.isScanning);
        // The phone's own address comes before every probed host.
        ScanForDevicesModel phone = activity.arrayList.get(0);
        assertEquals("127.0.0.2", phone.getIpAddress());
        assertEquals("Phone", phone.getDeviceType());
        // every other address of 127.0.0.0/24 is this machine, so each answers
        assertEquals(254, activity.arrayList.size());
        assertTrue(activity.arrayList.stream().anyMatch(d -> d.getIpAddress().equals("127.0.0.1") && d.getDeviceName().equals("localhost")));
        assertEquals("254 Devices Found", activity.binding.tvDeviceCount.getText().toString());
        assertEquals(View.GONE, activity.binding.tvScanning.getVisibility());
        assertEquals(254, activity.binding.recyclerView.getChildCount());
        assertEquals("127.0.0.2", ((TextView) activity.binding.recyclerView.getChildAt(0).findViewById(R.id.tv_deviceIp)).getText().toString());
    }

    @Test
    public void withoutWifiTheMessageShows() throws Exception {
        ScanForDeviceActivity activity = open("wifi.connected", "false");
        assertEquals(View.VISIBLE, activity.binding.tvMessage.getVisibility());
        assertEquals(View.GONE, activity.binding.recyclerView.getVisibility());
        assertTrue(activity.arrayList.isEmpty());
    }

    @Test
    public void withoutAnAddressNothingIsProbed() throws Exception {
        // With no usable address nothing is probed, so the scanning label never appears and the
        // list stays empty.
        ScanForDeviceActivity activity = open("wifi.ip", "0.0.0.0");
        assertEquals(View.VISIBLE, activity.binding.tvMessage.getVisibility());
        assertTrue(activity.arrayList.isEmpty());
        assertEquals(View.GONE, activity.binding.tvScanning.getVisibility());
    }
}
