package wifitools;

import android.app.Activity;

import app.wifi.PermissionCallback;
import app.wifi.PermissionHelper;

/**
 * The location permission explanation under the name the scan screens use; the body is
 * app.wifi.PermissionHelper.
 */
public final class PermissionPrompts {
    private PermissionPrompts() {
    }

    public static void showRationale(Activity activity, PermissionCallback callback) {
        PermissionHelper.showPermissionDialog(activity, callback);
    }
}
