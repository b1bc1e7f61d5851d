package actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bradania.android.sdk.BradaniaSDK;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.RunDiagnosticsActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.TestSpeedActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.WifiScannerActivity;

// Positive button of the exit dialogs; mode 2 leaves the diagnostics screen and mode 3 the speed
// test screen, stopping the running test; mode 4 opens the app's settings page (the Wi-Fi scanner's
// location permission).
public class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;

    public ExitConfirmClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // owner must be the activity matching the mode; a mismatched pair throws
        // ClassCastException at the cast.
        switch (this.mode) {
            case 2:
                RunDiagnosticsActivity diagnostics = (RunDiagnosticsActivity) owner;
                diagnostics.stopDiagnostics();
                dialog.dismiss();
                diagnostics.finish();
                break;
            case 3:
                TestSpeedActivity activity = (TestSpeedActivity) owner;
                // The SDK test is stopped first, then testRunning is cleared so the screen treats
                // the test as over before it finishes.
                BradaniaSDK.SpeedTest.interruptTest();
                activity.testRunning = false;
                dialog.dismiss();
                activity.finish();
                break;
            case 4:
                WifiScannerActivity scanner = (WifiScannerActivity) owner;
                // Opens the system page for this package, where the user can grant the permission
                // by hand.
                scanner.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .setData(Uri.fromParts("package", scanner.getPackageName(), null)));
                break;
            // Any other mode only closes the dialog.
            default:
                dialog.dismiss();
        }
    }
}
