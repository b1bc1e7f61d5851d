/*
 * Dialog button listener that dismisses its dialog whichever button was pressed; the mode set at
 * construction only picks a switch branch, and every branch, default included, ends by calling
 * dismiss().
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Read only in onClick; any value is accepted, because values outside 0 to 8 fall to the
     * default branch, which also dismisses.
     */
    public final int mode;

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    /**
     * Modes 1 and 4 first run a Kotlin null check, so a null dialogInterface fails there with the
     * parameter name instead of at dismiss(); the which argument is never read.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
