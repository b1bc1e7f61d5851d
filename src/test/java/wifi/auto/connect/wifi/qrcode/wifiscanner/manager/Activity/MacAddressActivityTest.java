package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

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
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MacAddressActivityTest {
    private MacAddressActivity activity;

    @Before
    public void open() throws Exception {
        // Clears the static instance so a test never reuses the database of the one before.
        RoomDB.instance = null;
        // Applied before the activity is built, so its create already sees the phone.
        Device.load().apply(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MacAddressActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (network and Room work on other threads). */
    static void until(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 20 ms, about 10 s, then the assertion fails if the condition still
        // does not hold.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    static <T> T offMain(Callable<T> call) throws Exception {
        // Room rejects queries on the main thread, so reads run on a new executor; get waits and
        // rethrows the call's failure wrapped.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private List<MacAddressEntity> saved() throws Exception {
        return offMain(() -> RoomDB.getInstance(activity).getMacAddressLookupDao().getAll());
    }

    private void lookUp(String a, String b, String c) throws Exception {
        activity.binding.etMac1.setText(a);
        activity.binding.etMac2.setText(b);
        activity.binding.etMac3.setText(c);
        activity.binding.tvLookUp.performClick();
    }

    private String vendor() {
        return activity.binding.vendorText.getText().toString();
    }

    @Test
    public void connectedAccessPointShowsItsVendorAndSavesIt() throws Exception {
        activity.binding.tvConnectedWifi.performClick();
        // The screen and the saved row are waited for together, as they arrive on different
        // threads.
        until(() -> activity.binding.resultLayout.getVisibility() == View.VISIBLE && saved().size() == 1);
        assertEquals("TP-LINK TECHNOLOGIES CO.,LTD.", vendor());
        assertEquals("50-c7-bf", activity.binding.macText.getText().toString());
        assertEquals("TP-LINK TECHNOLOGIES CO.,LTD.", saved().get(0).getCompany_name());
    }

    @Test
    public void typedPrefixShowsItsVendorAndSavesIt() throws Exception {
        lookUp("00", "1A", "11");
        until(() -> activity.binding.resultLayout.getVisibility() == View.VISIBLE && saved().size() == 1);
        assertEquals("Google, Inc.", vendor());
        assertTrue(activity.binding.addressText.getText().toString().startsWith("1600 Amphitheater Parkway"));
        assertEquals("00-1A-11", saved().get(0).getMac_address());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void emptyOrUnknownPrefixShowsItsMessage() throws Exception {
        // An empty middle field is refused at once with a toast, with no lookup.
        lookUp("00", "", "11");
        assertEquals(activity.getString(R.string.please_enter_mac_address), ShadowToast.getTextOfLatestToast());
        // A prefix with no vendor shows nothing and saves nothing.
        lookUp("02", "00", "00");
        until(() -> "No data found for the given MAC".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.binding.resultLayout.getVisibility());
        assertEquals(0, saved().size());
    }

    private ViewGroup openHistory() throws Exception {
        activity.binding.ivHistory.performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_qrHistory);
        // The adapter is set only after the rows load off the main thread.
        until(() -> activity.historyAdapter != null);
        return list;
    }

    @Test
    public void historyDeletesOneRowThenClearsAll() throws Exception {
        lookUp("00", "1A", "11");
        until(() -> saved().size() == 1);
        lookUp("50", "C7", "BF");
        until(() -> saved().size() == 2);
        ViewGroup list = openHistory();
        assertEquals(2, list.getChildCount());
        // Rows appear in saving order: the first lookup is first.
        assertEquals("00-1A-11", ((TextView) list.getChildAt(0).findViewById(R.id.tv_macAddress)).getText().toString());

        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Deleting removes the row from both the list and the database.
        until(() -> list.getChildCount() == 1 && saved().size() == 1);
        assertEquals("50-C7-BF", saved().get(0).getMac_address());

        ShadowDialog.getLatestDialog().findViewById(R.id.iv_deleteAllHistory).performClick();
        View none = ShadowDialog.getLatestDialog().findViewById(R.id.tv_noHistoryFound);
        until(() -> none.getVisibility() == View.VISIBLE && saved().isEmpty());
        assertEquals(View.GONE, list.getVisibility());
    }
}
