/*
 * Starts a permission request for the home fragment when the callback fires, choosing the path by
 * a type code fixed at construction. Codes 0, 2 to 4 and 6 to 8 launch one of the fragment's fine
 * location launchers, and code 5 launches its camera launcher. Code 1 and any unlisted code ask
 * the system directly for fine and coarse location when a rationale is due. Otherwise they show a
 * dialog leading to the app's settings page.
 */
package app.ui.tools;

import androidx.core.app.ActivityCompat;

import app.wifi.PermissionCallback;

import app.dialogs.AlertBuilder;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.DismissDialogListener;

public final class PermissionRequestAction implements PermissionCallback {
    public final int type;

    public final HomeFragment owner;

    public PermissionRequestAction(HomeFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void requestPermission() {
        HomeFragment fragment = this.owner;
        switch (this.type) {
            case 0:
                // Code 0 is the only one that uses locationRequest; the other location codes go
                // through locationPermission.
                fragment.locationRequest.launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            case 1: {
                if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                    // Both location permissions are requested together under request code 1001.
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1001);
                    return;
                }
                AlertBuilder alertBuilder = new AlertBuilder(fragment.requireContext());
                alertBuilder.setTitle("App Settings");
                alertBuilder.setMessage("You need to grant Location permission in app settings to continue.");
                alertBuilder.prepare();
                // Code 2 on the positive button leads to the branch of
                // PermissionDialogClickListener that opens this app's details settings.
                alertBuilder.setPositiveButton("Go To Setting", new PermissionDialogClickListener(fragment, 2));
                alertBuilder.setNegativeButton("Cancel", new DismissDialogListener(8));
                alertBuilder.show();
                return;
            }
            case 2:
                fragment.locationPermission.launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            case 3:
                fragment.locationPermission.launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            case 4:
                fragment.locationPermission.launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            case 5:
                // Code 5 is the only one that asks for the camera.
                fragment.cameraPermission.launch("android.permission.CAMERA");
                return;
            case 6:
                fragment.locationPermission.launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            case 7:
                fragment.locationPermission.launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            case 8:
                fragment.locationPermission.launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            // Same as code 1 except for the codes given to the two button listeners; reached by
            // any code not listed above, such as 9 or a negative value.
            default: {
                if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1001);
                    return;
                }
                AlertBuilder alertBuilder = new AlertBuilder(fragment.requireContext());
                alertBuilder.setTitle("App Settings");
                alertBuilder.setMessage("You need to grant Location permission in app settings to continue.");
                alertBuilder.prepare();
                alertBuilder.setPositiveButton("Go To Setting", new PermissionDialogClickListener(fragment, 3));
                alertBuilder.setNegativeButton("Cancel", new DismissDialogListener(9));
                alertBuilder.show();
                return;
            }
        }
    }
}
