/*
 * Reacts to a button press in a permission dialog, with a type code fixed at construction choosing
 * the action; the pressed button index is ignored. Code 0 retries the camera request when the
 * system says a rationale should be shown. Otherwise it opens a second dialog whose positive
 * button is a code 1 instance of this class. Codes 1, 2 and any other code open the system details
 * screen for this app, where the permission can be granted by hand.
 */
package app.ui.tools;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import app.dialogs.AlertBuilder;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.DismissDialogListener;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public final HomeFragment owner;

    public PermissionDialogClickListener(HomeFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent;
        HomeFragment fragment = this.owner;
        switch (this.type) {
            case 0: {
                int requestCode = HomeFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after the user has chosen not to be asked again, so in either case the user is
                // sent toward settings instead of getting a new request. The value 100 is the
                // request code the result comes back under.
                if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.CAMERA")) {
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.CAMERA"}, 100);
                    return;
                }
                AlertBuilder alertBuilder = new AlertBuilder(fragment.requireContext());
                alertBuilder.setTitle("App Settings");
                alertBuilder.setMessage("You need to grant camera permission in app settings to continue.");
                alertBuilder.prepare();
                alertBuilder.setPositiveButton("Go To Setting", new PermissionDialogClickListener(fragment, 1));
                alertBuilder.setNegativeButton("Cancel", new DismissDialogListener(7));
                alertBuilder.show();
                return;
            }
            case 1: {
                int requestCode = HomeFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI makes the settings screen open on this app's own page rather
                // than on the app list.
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
                fragment.startActivity(intent);
                return;
            }
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
                fragment.startActivity(intent);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
                fragment.startActivity(intent);
                return;
        }
    }
}
