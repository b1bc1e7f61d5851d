/*
 * Permission callback for the device scan screen, with its behaviour chosen by mode. Mode 0
 * launches the activity's permission launcher for fine location. Any other mode checks whether a
 * rationale should be shown: if so, it requests fine and coarse location directly; if not, it
 * shows a dialog whose positive button opens the app's settings page.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import alerts.AlertDialogBuilder;
import callbacks.PermissionCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;

// Asks for location permission, or points the user to the app settings when it can no longer be asked.
public final class LocationPermissionCallback2 implements PermissionCallback {
    public final int mode;
    public final ScanForDeviceActivity activity;

    public LocationPermissionCallback2(ScanForDeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onRequestPermission() {
        switch (this.mode) {
            case 0:
                this.activity.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                break;
            default:
                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after a denial with "don't ask again"; in either case this code shows the
                // settings dialog instead of asking.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.ACCESS_FINE_LOCATION")) {
                    ScanForDeviceActivity scanActivity = this.activity;
                    Intrinsics.checkNotNull(scanActivity);

                    String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

                    // 1001 is the request code the activity's permission-result callback receives
                    // along with the outcome.
                    ActivityCompat.requestPermissions(scanActivity, permissions, 1001);
                } else {
                    AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
                    builder.setTitle("App Settings");
                    builder.setMessage("You need to grant Location permission in app settings to continue.");
                    builder.setNotCancelable();
                    // Any non-zero mode of SettingsDialogClickListener opens the system
                    // app-details page for this package.
                    builder.setPositiveButton("Go To Setting", new SettingsDialogClickListener(this.activity, 1));
                    builder.setNegativeButton("Cancel", new DismissDialogListener(3));
                    builder.show();
                }
        }

    }
}
