package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.app.Dialog;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the dialog it holds, whatever the type; type only tells the call sites apart.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Dialog dialog;
    
    /**
     * Constructor for the DismissDialogClickListener class
     *
     * @param dialog The dialog to be dismissed
     * @param type   An integer indicating the type of the listener (0, 1, or 2)
     */
    public DismissDialogClickListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
    
    /**
     * Override method for the onClick event of the View.OnClickListeners
     *
     * @param view The view that was clicked
     */
    @Override
    public final void onClick(View view) {
        int type = this.type;
        Dialog dialog = this.dialog;
        
        // All branches are identical, so the type values are interchangeable.
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
        }
    }
}
