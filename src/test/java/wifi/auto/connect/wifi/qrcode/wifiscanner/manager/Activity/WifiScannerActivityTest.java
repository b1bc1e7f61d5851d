package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import runner.Device;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacAddressActivityTest.until;

@RunWith(RobolectricTestRunner.class)
public class WifiScannerActivityTest {
    private WifiScannerActivity activity;

    private WifiScannerActivity open(Device device, boolean allowed) throws Exception {
        device.apply(RuntimeEnvironment.getApplication());
        if (allowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        }
        activity = Robolectric.buildActivity(WifiScannerActivity.class).setup().get();
        // The progress bar hides once the scan result has been handled.
        until(() -> activity.binding.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    private ViewGroup list() {
        return activity.binding.recyclerView;
    }

    private String text(int row, int id) {
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            names.add(text(i, R.id.tv_wifiName));
        }
        return names;
    }

    @Test
    public void listsTheScannedNetworksWithVendorBandChannelAndSignal() throws Exception {
        open(Device.load(), true);
        // each row's vendor reply arrives on its own
        until(() -> list().getChildCount() == 3 && !text(0, R.id.tv_technology).isEmpty()
                && !text(1, R.id.tv_technology).isEmpty() && !text(2, R.id.tv_technology).isEmpty());
        // The same order the signal sort gives further down, strongest first.
        assertEquals(List.of("HomeNet", "Office-5G", "Guest"), names());
        assertEquals("NETGEAR", text(2, R.id.tv_technology));
        assertEquals("TP-LINK TECHNOLOGIES CO.,LTD.", text(0, R.id.tv_technology));
        assertEquals("Google, Inc.", text(1, R.id.tv_technology));
        assertEquals("5 GHz", text(1, R.id.cp_ghz));
        // 5 GHz channel numbers follow (MHz - 5000) / 5: (5180 - 5000) / 5 = 36.
        assertEquals("Ch #36 (5180 MHz)", text(1, R.id.cp_channel));
        assertEquals("80 MHz", text(1, R.id.cp_mhz));
        assertEquals("-67 dBm", text(1, R.id.cp_dbm));
        assertEquals("20 MHz", text(0, R.id.cp_mhz));
        // Only the network the phone is connected to, HomeNet, is marked.
        assertEquals(View.VISIBLE, list().getChildAt(0).findViewById(R.id.cp_you).getVisibility());
        assertEquals(View.GONE, list().getChildAt(1).findViewById(R.id.cp_you).getVisibility());
        assertEquals(View.GONE, activity.binding.noWifiText.getVisibility());
    }

    @Test
    public void rowOpensItsInfoDialog() throws Exception {
        open(Device.load(), true);
        list().getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Office-5G", ((TextView) dialog.findViewById(R.id.tv_ssid)).getText().toString());
        assertEquals("00:1a:11:22:33:44", ((TextView) dialog.findViewById(R.id.tv_bssid)).getText().toString());
        // Agrees with free-space path loss at -67 dBm and 5180 MHz: 10^((27.55 - 20·log10(5180) +
        // 67) / 20) = 10^1.013 ≈ 10.3 m.
        assertEquals("~10.3m", ((TextView) dialog.findViewById(R.id.tv_distance)).getText().toString());
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void sortsByChannelSignalAndSsidAndRemembersTheChoice() throws Exception {
        open(Device.load(), true);
        activity.binding.ivOrderBy.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_ssid).performClick();
        // Each radio button re-sorts the list at once, without closing the dialog.
        assertEquals(List.of("Guest", "HomeNet", "Office-5G"), names());
        dialog.findViewById(R.id.rb_signal).performClick();
        assertEquals(List.of("HomeNet", "Office-5G", "Guest"), names());
        dialog.findViewById(R.id.rb_channel).performClick();
        // By channel: Guest on 1, HomeNet on 6, Office-5G on 36.
        assertEquals(List.of("Guest", "HomeNet", "Office-5G"), names());
        // Cancel does not undo the choice; the last button clicked, channel, is kept.
        dialog.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.orderByChannel && !activity.orderBySignal && !activity.orderBySsid);
    }

    @Test
    public void filtersByBandAndWidthAndSortsWhatIsShown() throws Exception {
        open(Device.load(), true);
        activity.binding.ivFilter.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Chips toggle, so clicking one again removes its filter.
        sheet.findViewById(R.id.cp_5GHz).performClick();
        assertEquals(List.of("Office-5G"), names());
        sheet.findViewById(R.id.cp_5GHz).performClick();
        sheet.findViewById(R.id.cp_2_4GHz).performClick();
        assertEquals(List.of("HomeNet", "Guest"), names());
        // Filters combine: of the 2.4 GHz networks only Guest is 40 MHz wide.
        sheet.findViewById(R.id.cp_40MHz).performClick();
        assertEquals(List.of("Guest"), names());
        sheet.findViewById(R.id.cp_40MHz).performClick();
        // Done keeps the chips that are on at that moment; only 2.4 GHz is left on.
        sheet.findViewById(R.id.tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.filter24GHz && !activity.filter5GHz && !activity.filter40MHz);

        activity.binding.ivOrderBy.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_channel).performClick();
        // Sorting applies to the filtered rows; Office-5G stays hidden.
        assertEquals(List.of("Guest", "HomeNet"), names());
    }

    @Test
    public void anEmptyScanSaysNoWifiFound() throws Exception {
        Device device = Device.load();
        // Removes every scanned network the device settings define, leaving the scan empty.
        device.settings.stringPropertyNames().stream().filter(k -> k.startsWith("wifi.scan.")).forEach(device.settings::remove);
        open(device, true);
        assertEquals(0, list().getChildCount());
        assertEquals(View.VISIBLE, activity.binding.noWifiText.getVisibility());
        assertEquals("No Any Wifi Found", activity.binding.noWifiText.getText().toString());
    }

    @Test
    public void anUnknownVendorIsShownAsUnknown() throws Exception {
        Device device = Device.load();
        // Replaces the third network with one whose BSSID the vendor lookup cannot place.
        device.settings.setProperty("wifi.scan.3", "Hidden,02:00:00:ab:cd:ef,[ESS],-90,2462,20");
        open(device, true);
        until(() -> list().getChildCount() == 3 && "Unknown".equals(text(2, R.id.tv_technology)));
        // 2.4 GHz channel numbers follow (MHz - 2407) / 5: (2462 - 2407) / 5 = 11.
        assertEquals("Ch #11 (2462 MHz)", text(2, R.id.cp_channel));
    }

    @Test
    public void deniedPermissionLeadsToTheAppSettings() throws Exception {
        // Without the permission the scan never runs, so the empty message shows behind the
        // explanation dialog.
        open(Device.load(), false);
        assertEquals("No Any Wifi Found", activity.binding.noWifiText.getText().toString());
        Dialog explain = ShadowDialog.getLatestDialog();
        explain.findViewById(R.id.tv_ok).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Device.PERMISSIONS, request.getAction());
        // Answers the permission request as denied.
        Device.deny(activity, request);
        // Waits for a second explanation dialog, not the one already clicked.
        until(() -> ShadowDialog.getLatestDialog() != explain && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(settings.getButton(AlertDialog.BUTTON_POSITIVE));
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void askingAgainWithCode1001ListsTheNetworksOnceAllowed() throws Exception {
        open(Device.load(), false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Device.deny(activity, shadowOf(activity).getNextStartedActivity());
        // With a rationale allowed, clicking OK asks again through the activity, and that request
        // carries code 1001.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION", true);
        until(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Granting the request runs the scan, which fills the list.
        Device.allow(activity, request);
        until(() -> list().getChildCount() == 3);
        assertEquals(View.GONE, activity.binding.noWifiText.getVisibility());
    }
}
