/*
 * Starts the screen that should follow the purchase screen, chosen from the NextIntent string
 * extra of the intent that opened it, and then finishes the purchase screen. Nothing happens
 * unless the caller passes true, so a false argument leaves the user on the current screen.
 */
package app.ui;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.PingSpeedActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.RouterDefaultPasswordActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.RunDiagnosticsActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.WifiInterferenceActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.WifiScannerActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.ProActivity;

public final class ProNavigator {
    public final ProActivity activity;

    public ProNavigator(ProActivity proActivity) {
        this.activity = proActivity;
    }

    public final void openNextActivity(boolean proceed) {
        if (proceed) {
            ProActivity proActivity = this.activity;
            // Each recognised extra value names its target class exactly and maps to that
            // activity. A missing or unrecognised value, for example null or "Settings", falls
            // back to MainActivity. Intrinsics.areEqual tolerates null, and the extra is read
            // again for each comparison.
            proActivity.startActivity(Intrinsics.areEqual(proActivity.getIntent().getStringExtra("NextIntent"), "WifiInterferenceActivity")
                    ? new Intent(proActivity, WifiInterferenceActivity.class)
                    : Intrinsics.areEqual(proActivity.getIntent().getStringExtra("NextIntent"), "WifiScannerActivity")
                    ? new Intent(proActivity, WifiScannerActivity.class)
                    : Intrinsics.areEqual(proActivity.getIntent().getStringExtra("NextIntent"), "RunDiagnosticsActivity")
                    ? new Intent(proActivity, RunDiagnosticsActivity.class)
                    : Intrinsics.areEqual(proActivity.getIntent().getStringExtra("NextIntent"), "RouterDefaultPasswordActivity")
                    ? new Intent(proActivity, RouterDefaultPasswordActivity.class)
                    : Intrinsics.areEqual(proActivity.getIntent().getStringExtra("NextIntent"), "PingSpeedActivity")
                    ? new Intent(proActivity, PingSpeedActivity.class) : new Intent(proActivity, MainActivity.class));
            // finish() follows startActivity, so pressing back on the next screen does not return
            // to the purchase screen.
            proActivity.finish();
        }
    }
}
