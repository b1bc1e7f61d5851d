/*
 * When the dialog is dismissed, copies the checked state of its three radio buttons into
 * WifiScannerActivity's ordering flags, so the choice takes effect only once the dialog closes.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.DialogInterface;
import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDialogDismissListener implements DialogInterface.OnDismissListener {
    public final WifiScannerActivity activity;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;

    public FilterDialogDismissListener(WifiScannerActivity activity, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio) {
        this.activity = activity;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        WifiScannerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Every flag is overwritten, not merged: an unchecked button clears its flag. If only the
        // second button is checked, only orderBySignal ends up true.
        activity.orderByChannel = firstRadio.isChecked();
        activity.orderBySignal = secondRadio.isChecked();
        activity.orderBySsid = thirdRadio.isChecked();
    }
}
