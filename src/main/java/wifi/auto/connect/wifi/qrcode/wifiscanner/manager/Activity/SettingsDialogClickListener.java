/*
 * Dialog button listener for the device scan screen. Mode 0 finishes the activity; every other
 * mode opens the system app-details settings page for this app's package.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

// Mode 0 closes the screen, any other mode opens the app's system settings page.
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ScanForDeviceActivity activity;

    public SettingsDialogClickListener(ScanForDeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        ScanForDeviceActivity activity = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI has the form package:<this app's package name>, which the settings
                // action uses to choose which app's page to show.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
        }
    }
}
