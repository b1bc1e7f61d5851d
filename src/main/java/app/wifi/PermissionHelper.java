package app.wifi;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * Explains why the location permission is needed; its OK button goes on to the request.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void showPermissionDialog(Activity activity, PermissionCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_location_permission_dialog);
        dialog.setCancelable(true);
        // Back closes the dialog, but a touch outside does not.
        dialog.setCanceledOnTouchOutside(false);
        // Not shown on a finishing activity. The button listener is still set.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        // setContentView has already created the view, so findViewById works whether or not the
        // dialog is shown.
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new DialogButtonListener(dialog, callback, 1));
    }
}
