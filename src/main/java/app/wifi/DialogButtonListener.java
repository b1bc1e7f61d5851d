package app.wifi;

import android.app.Dialog;
import android.view.View;

/**
 * Button of a permission explanation dialog; mode 1 closes the dialog and goes on to the request,
 * any other mode only closes it.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;

    public final PermissionCallback callback;

    public final int mode;

    public DialogButtonListener(Dialog dialog, PermissionCallback callback, int mode) {
        this.dialog = dialog;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first for every mode, and mode 1 then hands over to the request.
        this.dialog.dismiss();
        if (this.mode == 1) {
            this.callback.requestPermission();
        }
    }
}
