package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import actions.ExitConfirmClickListener;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Back-press callback for the diagnostics screen; it asks before leaving while a test is still
 * running.
 */
public final class ExitConfirmCallback extends OnBackPressedCallback {
    public final RunDiagnosticsActivity activity;

    public ExitConfirmCallback(RunDiagnosticsActivity activity) {
        // Passing true registers the callback as enabled, so it intercepts every back press from
        // the start.
        super(true);   // Calls the constructor of the base class
        this.activity = activity;   // Assigns the activity instance to the field activity
    }

    @Override // This specifies that the following method is overriding a method in the base class
    public final void handleOnBackPressed() {   // This is the method that will be called when the back button is pressed
        // The flag is read on each press, so a test that ends while the screen is open lets the
        // next back press finish at once.
        if (activity.isRunning) {   // This checks whether a diagnostics test is still running
            // While a test is running, show an alert dialog to confirm exit
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
            dialogBuilder.setTitle("Test Running");
            dialogBuilder.setMessage("Are you sure want to exit ?");
            dialogBuilder.setCancelable(false);
            // Only the positive button leads on; the negative button simply dismisses and the
            // activity stays open.
            dialogBuilder.setPositiveButton("Yes", new ExitConfirmClickListener(2, activity));
            dialogBuilder.setNegativeButton("No", new DismissDialogListener(1));
            dialogBuilder.show();
        } else {
            activity.finish();  // If no test is running, finish the activity
        }
    }
}
