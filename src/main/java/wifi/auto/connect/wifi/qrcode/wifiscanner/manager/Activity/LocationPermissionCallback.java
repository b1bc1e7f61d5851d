/*
 * Location-permission callback for WifiScannerActivity, with behaviour chosen by mode. Mode 0
 * starts the activity's permission launcher for fine location. Any other mode asks the system
 * again for fine and coarse location when a rationale is due. Otherwise it shows a dialog that
 * cannot be cancelled and that offers a way to the app settings or Cancel.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import app.wifi.PermissionCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import actions.ExitConfirmClickListener;
import androidx.core.app.ActivityCompat;

public final class LocationPermissionCallback implements PermissionCallback {
    public final int mode;
    public final WifiScannerActivity activity;

    public LocationPermissionCallback(WifiScannerActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void requestPermission() {
        int i = this.mode;
        WifiScannerActivity activity = this.activity;
        switch (i) {
            default:
                // The rationale flag is false both before the first request and after a permanent
                // denial, so either case gets the settings dialog. It is true after an ordinary
                // denial, when the system prompt can still appear.
                boolean shouldShowPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION");
                if (shouldShowPermissionRationale) {
                    Intrinsics.checkNotNull(activity);
                    WifiScannerActivity requester = activity;
                    String[] permissions = new String[2];
                    permissions[0] = "android.permission.ACCESS_FINE_LOCATION";
                    permissions[1] = "android.permission.ACCESS_COARSE_LOCATION";
                    // Request code 1001 marks this request in the activity's permission-result
                    // callback.
                    ActivityCompat.requestPermissions(requester, permissions, 1001);
                } else {
                    WifiScannerActivity dialogOwner = activity;
                    MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(dialogOwner);
                    alertDialog.setTitle("App Settings");
                    alertDialog.setMessage("You need to grant Location permission in app settings to continue.");
                    // Because the dialog cannot be cancelled, only its two buttons close it.
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Go To Setting", new ExitConfirmClickListener(4, dialogOwner));
                    DismissDialogListener cancelListener = new DismissDialogListener(5);
                    alertDialog.setNegativeButton("Cancel", cancelListener);
                    alertDialog.show();
                    return;
                }
                break;

            case 0:
                activity.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");

        }

    }
}
