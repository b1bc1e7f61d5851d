package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import runner.Device;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.offMain;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.until;

@RunWith(RobolectricTestRunner.class)
public class PublicIpLookupActivityTest {
    private PublicIpLookupActivity activity;

    @Before
    public void open() throws Exception {
        // Reset before each test so no database instance carries over from a previous test.
        RoomDB.instance = null;
        Device.load().apply(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(PublicIpLookupActivity.class).setup().get();
    }

    private List<IPAddressEntity> saved() throws Exception {
        return offMain(() -> RoomDB.getInstance(activity).getIpAddressLookupDao().getAll());
    }

    /**
     * Each argument fills one of the four octet fields, in order.
     */
    private void lookUp(String a, String b, String c, String d) {
        activity.binding.etIp1.setText(a);
        activity.binding.etIp2.setText(b);
        activity.binding.etIp3.setText(c);
        activity.binding.etIp4.setText(d);
        activity.binding.tvLookUp.performClick();
    }

    @Test
    public void typedAddressShowsItsCountryAndSavesIt() throws Exception {
        lookUp("8", "8", "8", "8");
        // The result and the save both arrive asynchronously, so both are awaited.
        until(() -> activity.binding.resultLayout.getVisibility() == View.VISIBLE && saved().size() == 1);
        assertEquals("United States ,-", activity.binding.locationText.getText().toString());
        assertEquals("8.8.8.8", activity.binding.addressText.getText().toString());
        // The stored location is exactly the text shown.
        assertEquals("United States ,-", saved().get(0).getLocation());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    /** "My IP" is this machine's loopback address here, which ip-api answers as a reserved range. */
    @Test
    public void myIpIsLookedUpAfterTheIpifyReply() throws Exception {
        activity.binding.tvLookupCurrentIp.performClick();
        // Two replies run in sequence before this toast, so it is awaited rather than read at
        // once. A reserved range saves nothing.
        until(() -> "No data found for the given IP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(0, saved().size());
    }

    @Test
    public void emptyAddressAsksForOne() {
        // A single empty octet is enough to refuse the lookup.
        lookUp("8", "8", "", "8");
        assertEquals(activity.getString(R.string.please_enter_ip_address), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsDeletesAndClears() throws Exception {
        lookUp("8", "8", "8", "8");
        until(() -> saved().size() == 1);
        lookUp("1", "1", "1", "1");
        until(() -> saved().size() == 2);
        activity.binding.ivHistory.performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_qrHistory);
        until(() -> list.getChildCount() == 2);
        // History lists in insertion order, so the second lookup is row 1.
        assertEquals("1.1.1.1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_macAddress)).getText().toString());

        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        until(() -> list.getChildCount() == 1 && saved().size() == 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_deleteAllHistory).performClick();
        View none = ShadowDialog.getLatestDialog().findViewById(R.id.tv_noHistoryFound);
        until(() -> none.getVisibility() == View.VISIBLE && saved().isEmpty());
    }
}
