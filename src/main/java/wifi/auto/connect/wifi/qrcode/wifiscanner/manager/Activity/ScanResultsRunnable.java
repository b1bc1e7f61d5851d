package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;
import android.net.wifi.ScanResult;

import java.util.List;

import databinding.RunDiagnosticsBinding;

/**
 * The security step of a diagnostics run (mode 0): rates the connected network from the
 * capabilities of its scan result, then posts the speed step.
 */
public final class ScanResultsRunnable implements Runnable {
    public final RunDiagnosticsActivity activity;
    public final List<ScanResult> scanResults;
    public final int mode;

    public ScanResultsRunnable(RunDiagnosticsActivity activity, List<ScanResult> scanResults, int mode) {
        this.activity = activity;
        this.scanResults = scanResults;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The BSSID is matched ignoring case, and the first matching scan result wins.
        String bssid = activity.getWifiInfo().getBSSID();
        String capabilities = null;
        for (ScanResult result : scanResults) {
            if (result.BSSID != null && result.BSSID.equalsIgnoreCase(bssid)) {
                capabilities = result.capabilities;
                break;
            }
        }
        String status;
        // Checks run from strongest to weakest, and the order matters: "[WPA2-PSK-CCMP]" also
        // contains "WPA", so testing WPA first would rate it weak. With no scan result for the
        // BSSID the status is "Unknown".
        if (capabilities == null) {
            status = "Unknown";
        } else if (capabilities.contains("SAE") || capabilities.contains("WPA3")) {
            status = "WPA3 (Secure)";
        } else if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            status = "WPA2 (Secure)";
        } else if (capabilities.contains("WPA")) {
            status = "WPA (Weak)";
        } else if (capabilities.contains("WEP")) {
            status = "WEP (Weak)";
        } else {
            status = "Open (Not Secure)";
        }
        // Only the WPA3 and WPA2 labels end in "(Secure)", so "Unknown" counts as not secure.
        activity.secureNetwork = status.endsWith("(Secure)");
        RunDiagnosticsBinding binding = activity.binding;
        binding.tvSecurityStatus.setText(status);
        binding.tvSecurityStatus.setVisibility(View.VISIBLE);
        binding.pbSecurity.setVisibility(View.GONE);
        binding.ivSecurityDone.setVisibility(View.VISIBLE);
        // The speed step follows the signal rating, which runs 3 s after the start.
        activity.progressHandler.postDelayed(new RunDiagnosticsRunnable(activity, 3), 4000L);
    }
}
