package actions;

import android.content.DialogInterface;

import com.bradania.android.sdk.BradaniaSDK;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.RunDiagnosticsActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.TestSpeedActivity;

// Positive button of the exit dialogs; mode 2 leaves the diagnostics screen and mode 3 the speed
// test screen, stopping the running test.
public class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;

    public ExitConfirmClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 2:
                RunDiagnosticsActivity diagnostics = (RunDiagnosticsActivity) owner;
                diagnostics.stopDiagnostics();
                dialog.dismiss();
                diagnostics.finish();
                break;
            case 3:
                TestSpeedActivity activity = (TestSpeedActivity) owner;
                BradaniaSDK.SpeedTest.interruptTest();
                activity.testRunning = false;
                dialog.dismiss();
                activity.finish();
                break;
            default:
                dialog.dismiss();
        }
    }
}
