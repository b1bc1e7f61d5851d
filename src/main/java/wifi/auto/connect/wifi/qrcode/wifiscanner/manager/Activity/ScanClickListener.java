/*
 * Click listener for ScanForDeviceActivity. Mode 0 acts as back navigation through the back-press
 * dispatcher. Any other mode starts a device scan, or requests fine location first when it is not
 * yet granted.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;

public final class ScanClickListener implements View.OnClickListener {
    public final int mode;
    public final ScanForDeviceActivity activity;

    public ScanClickListener(ScanForDeviceActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ScanForDeviceActivity activity = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.getOnBackPressedDispatcher().onBackPressed();
                break;

            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // 0 is PERMISSION_GRANTED. Without it, the scan is not started, and request code
                // 100 marks the request for the activity's result handling.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 100);
                } else {
                    activity.startScan();
                }
        }
    }
}
