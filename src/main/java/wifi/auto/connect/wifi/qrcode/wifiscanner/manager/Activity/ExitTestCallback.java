/*
 * Back-press callback for the speed test screen. While the activity's testRunning flag is set, it
 * shows a non-cancelable confirmation dialog; otherwise it finishes the activity at once.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import androidx.activity.OnBackPressedCallback;

import actions.ExitConfirmClickListener;
import alerts.AlertDialogBuilder;

// Back handling on the speed test screen: asks before leaving while a test is running.
public final class ExitTestCallback extends OnBackPressedCallback {

    public final TestSpeedActivity activity;

    @Override
    public final void handleOnBackPressed() {
        TestSpeedActivity activity = this.activity;
        // The flag is read on each press, so the dialog appears only while a test is in progress.
        // The Yes and No actions are handed to the listeners built here.
        if (activity.testRunning) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle("Test Running");
            builder.setMessage("Are you sure want to exit ?");
            builder.setNotCancelable();
            builder.setPositiveButton("Yes", new ExitConfirmClickListener(3, activity));
            builder.setNegativeButton("No", new DismissDialogListener(4));
            builder.show();
        } else {
            activity.finish();
        }

    }

    public ExitTestCallback(TestSpeedActivity activity) {
        // Passing true makes the callback enabled from the start, so it intercepts back presses as
        // soon as it is added to a dispatcher.
        super(true);
        this.activity = activity;
    }
}
