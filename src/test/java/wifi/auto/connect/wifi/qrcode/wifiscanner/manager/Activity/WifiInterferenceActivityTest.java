package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import chartdata.ChartDataHolder;
import com.github.mikephil.charting.charts.LineChart;
import runner.Device;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.offMain;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.until;

@RunWith(RobolectricTestRunner.class)
public class WifiInterferenceActivityTest {
    private WifiInterferenceActivity activity;

    /** Opens the screen on a phone set up as the settings say, with the extra settings given in pairs. */
    private void open(String... settings) throws Exception {
        // Each open may come with a new application, as in the second half of
        // levelIsLowAloneAndHighWithThreeOverlapping, so the database is rebuilt for it.
        RoomDB.instance = null;
        Device device = Device.load();
        // Settings come as key, value pairs; an odd count throws when the last key has no value.
        for (int i = 0; i < settings.length; i += 2) {
            device.settings.setProperty(settings[i], settings[i + 1]);
        }
        device.apply(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(WifiInterferenceActivity.class).setup().get();
        // Runs the posted work so the network name is on screen before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<WifiInterferenceModel> saved() throws Exception {
        // Room refuses queries on the main thread, so the query runs on another.
        return offMain(() -> RoomDB.getInstance(activity).getWifiInterferenceDao().getInterferenceData());
    }

    private WifiInterferenceDetailsActivity check() {
        activity.binding.tvCheckInterference.performClick();
        // Built from the intent the click started, so the details screen gets whatever it carries.
        WifiInterferenceDetailsActivity details = Robolectric.buildActivity(WifiInterferenceDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    private ViewGroup history() throws Exception {
        activity.binding.ivHistory.performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_qrHistory);
        // The adapter is only set once the saved rows have loaded.
        until(() -> activity.adapter != null);
        return list;
    }

    @Test
    public void checkCountsOverlappingNetworksSavesTheLevelAndListsIt() throws Exception {
        // HomeNet is on 2437 MHz (20 MHz); Guest's 40 MHz on 2412 overlaps it, Office-5G is on 5 GHz
        open("wifi.scan.4", "Neighbour,02:00:00:00:00:04,[ESS],-70,2437,20");
        assertEquals("HomeNet", activity.binding.wifiName.getText().toString());
        WifiInterferenceDetailsActivity details = check();
        assertEquals("Medium", ((TextView) details.binding.f).getText().toString());
        assertEquals("Co-channel interference: 1 networks", ((TextView) details.binding.k).getText().toString());
        assertEquals("Adjacent-channel interference: 1 networks", ((TextView) details.binding.l).getText().toString());
        LineChart chart = (LineChart) details.binding.b;
        assertEquals(1, ((ChartDataHolder) chart.getData()).getTotalPointCount());
        assertEquals("-55", chart.getText().toString());

        // The row is saved off the main thread, so it is polled for.
        until(() -> saved().size() == 1);
        WifiInterferenceModel row = saved().get(0);
        assertEquals("HomeNet", row.getWifiName());
        assertEquals("50:c7:bf:aa:bb:cc", row.getBssid());
        assertEquals("-55 dBm", row.getSignalStrength());
        assertEquals("1", row.getCoChannelInterference());
        assertEquals("1", row.getAdjacentChannelInterference());

        ViewGroup list = history();
        assertEquals(1, list.getChildCount());
        TextView type = list.getChildAt(0).findViewById(R.id.tv_interferenceType);
        assertEquals("Medium", type.getText().toString());
        assertEquals(activity.getColor(R.color.wifi_interference_test_medium), type.getCurrentTextColor());
    }

    @Test
    public void levelIsLowAloneAndHighWithThreeOverlapping() throws Exception {
        // Guest moves to 2462 MHz at 20 MHz, covering 2452–2472 and missing HomeNet's 2427–2447,
        // so nothing overlaps.
        open("wifi.scan.3", "Guest,9c:3d:cf:01:02:03,[ESS],-81,2462,20");
        assertEquals("Low", ((TextView) check().binding.f).getText().toString());
        // A shares 2437 MHz and B's 2437–2457 overlaps HomeNet's 2427–2447. With Guest's 40 MHz on
        // 2412 that makes three overlapping networks.
        open("wifi.scan.4", "A,02:00:00:00:00:04,[ESS],-70,2437,20", "wifi.scan.5", "B,02:00:00:00:00:05,[ESS],-75,2447,20");
        assertEquals("High", ((TextView) check().binding.f).getText().toString());
    }

    @Test
    public void withoutWifiTheCheckAsksForAConnection() throws Exception {
        open("wifi.connected", "false");
        assertEquals("No Wifi Connected", activity.binding.wifiName.getText().toString());
        activity.binding.tvCheckInterference.performClick();
        assertEquals("Please check your WiFi connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void historyDeletesOneRowThenClearsAll() throws Exception {
        open();
        offMain(() -> {
            // Timestamps 1 and 2 give the rows a known order: the first row shown is First, so
            // deleting it leaves Second.
            RoomDB.getInstance(activity).getWifiInterferenceDao().insert(new WifiInterferenceModel(0, "First", "High", "aa", "-60 dBm", "3", "0", 1L));
            RoomDB.getInstance(activity).getWifiInterferenceDao().insert(new WifiInterferenceModel(0, "Second", "Low", "bb", "-50 dBm", "0", "0", 2L));
            return null;
        });
        ViewGroup list = history();
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        until(() -> list.getChildCount() == 1 && saved().size() == 1);
        assertEquals("Second", saved().get(0).getWifiName());

        // The latest dialog is still the history sheet, since deleting a row opens no other.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_deleteAllHistory).performClick();
        View none = ShadowDialog.getLatestDialog().findViewById(R.id.tv_noHistoryFound);
        until(() -> none.getVisibility() == View.VISIBLE && saved().isEmpty());
        assertEquals(View.GONE, list.getVisibility());
    }
}
