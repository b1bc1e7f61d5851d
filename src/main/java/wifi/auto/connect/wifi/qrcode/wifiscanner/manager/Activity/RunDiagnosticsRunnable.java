/*
 * Runnable steps for the network diagnostics screen: one class whose constructor mode picks which
 * step run() performs on the shared activity. Mode 0 starts a run: it switches the layout to the
 * running state, stores the current Wi-Fi connection info, resets every result row, restarts the
 * activity's progress ticker, schedules mode 2 three seconds later and requests a Wi-Fi scan whose
 * results go to ScanResultsRunnable. Mode 2 rates the signal into a label, icon and signalQuality
 * flag, mode 1 puts the screen back to its start state and clears isRunning, and any other mode
 * starts the speed test.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.List;

import databinding.RunDiagnosticsBinding;
import kotlin.jvm.internal.Intrinsics;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

public final class RunDiagnosticsRunnable implements Runnable {
    /**
     * Selects the step run() performs; every value other than 0, 1 and 2 starts the speed test.
     */
    public final int mode;
    /**
     * Every step changes this activity's views, so the runnable has to run on the thread that
     * created those views, as Android requires.
     */
    public final RunDiagnosticsActivity activity;

    public RunDiagnosticsRunnable(RunDiagnosticsActivity runDiagnosticsActivity, int mode) {
        this.mode = mode;
        this.activity = runDiagnosticsActivity;
    }

    // 0: start the diagnostics, 1: finish them, 2: rate the signal strength, otherwise: run the speed test
    @Override // java.lang.Runnable
    public final void run() {
        int currentMode = this.mode;
        RunDiagnosticsActivity runDiagnosticsActivity = this.activity;
        switch (currentMode) {
            case 0:
                // Modes 0, 1 and 2 check the activity under the Kotlin parameter name this$0; the
                // default branch passes it on without a check.
                Intrinsics.checkNotNullParameter(runDiagnosticsActivity, "this$0");
                RunDiagnosticsBinding binding1 = runDiagnosticsActivity.binding;
                // binding is set by the activity; if it is still null the access throws
                // UninitializedPropertyAccessException, and this check repeats before each later
                // use of binding.
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The start layout is hidden and isRunning set before anything else, so the flag
                // is already true while the rest of the reset runs.
                binding1.startLayout.setVisibility(View.GONE);
                runDiagnosticsActivity.isRunning = true;
                RunDiagnosticsBinding binding2 = runDiagnosticsActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.runningLayout.setVisibility(View.VISIBLE);
                RunDiagnosticsBinding binding3 = runDiagnosticsActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.runningInfoLayout.setVisibility(View.VISIBLE);
                RunDiagnosticsBinding binding4 = runDiagnosticsActivity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The overall progress bar is made visible here; its progress value is reset to 0
                // further down.
                binding4.progressBar.setVisibility(View.VISIBLE);
                // Connection info is read once here and stored on the activity for the later steps
                // of this run.
                WifiInfo connectionInfo = runDiagnosticsActivity.getWifiManager().getConnectionInfo();
                Intrinsics.checkNotNullExpressionValue(connectionInfo, "getConnectionInfo(...)");
                runDiagnosticsActivity.wifiInfo = connectionInfo;
                RunDiagnosticsBinding binding5 = runDiagnosticsActivity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // getSSID() returns the name as the platform reports it, which for UTF-8 names
                // includes surrounding double quotes; it is shown as is.
                binding5.tvSsid.setText(runDiagnosticsActivity.getWifiInfo().getSSID());
                Handler handler = runDiagnosticsActivity.progressHandler;
                DiagnosticsTicker diagnosticsTicker = runDiagnosticsActivity.ticker;
                // Removing pending posts of the ticker before resetting progress to 0 means a
                // restarted run does not leave an earlier ticker queued on this handler beside the
                // one posted below.
                handler.removeCallbacks(diagnosticsTicker);
                runDiagnosticsActivity.progress = 0;
                RunDiagnosticsBinding binding6 = runDiagnosticsActivity.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The rows are reset one by one: value texts go back to -, done icons are hidden
                // and each row's spinner is shown, so results from an earlier run are cleared.
                binding6.tvSignalStrength.setText("-");
                RunDiagnosticsBinding binding7 = runDiagnosticsActivity.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding7.ivSignalStrength.setVisibility(View.GONE);
                RunDiagnosticsBinding binding8 = runDiagnosticsActivity.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding8.ivSignalDone.setVisibility(View.GONE);
                RunDiagnosticsBinding binding9 = runDiagnosticsActivity.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding9.pbSignal.setVisibility(View.VISIBLE);
                RunDiagnosticsBinding binding10 = runDiagnosticsActivity.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding10.ivSecurityDone.setVisibility(View.GONE);
                RunDiagnosticsBinding binding11 = runDiagnosticsActivity.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding11.tvSecurityStatus.setVisibility(View.GONE);
                RunDiagnosticsBinding binding12 = runDiagnosticsActivity.binding;
                if (binding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The security text is reset to Checking while the view is hidden.
                binding12.tvSecurityStatus.setText("Checking");
                RunDiagnosticsBinding binding13 = runDiagnosticsActivity.binding;
                if (binding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding13.ivSecurityDone.setVisibility(View.GONE);
                RunDiagnosticsBinding binding14 = runDiagnosticsActivity.binding;
                if (binding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding14.pbSecurity.setVisibility(View.VISIBLE);
                RunDiagnosticsBinding binding15 = runDiagnosticsActivity.binding;
                if (binding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding15.ivSpeedDone.setVisibility(View.GONE);
                RunDiagnosticsBinding binding16 = runDiagnosticsActivity.binding;
                if (binding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding16.pbSpeed.setVisibility(View.VISIBLE);
                RunDiagnosticsBinding binding17 = runDiagnosticsActivity.binding;
                if (binding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding17.ivDownloadDone.setVisibility(View.GONE);
                RunDiagnosticsBinding binding18 = runDiagnosticsActivity.binding;
                if (binding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding18.ivUploadDone.setVisibility(View.GONE);
                RunDiagnosticsBinding binding19 = runDiagnosticsActivity.binding;
                if (binding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding19.pbTransfer.setVisibility(View.VISIBLE);
                RunDiagnosticsBinding binding20 = runDiagnosticsActivity.binding;
                if (binding20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The overall progress bar restarts at 0, matching the counter reset above.
                binding20.progressBar.setProgress(0);
                RunDiagnosticsBinding binding21 = runDiagnosticsActivity.binding;
                if (binding21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding21.pbLatency.setVisibility(View.VISIBLE);
                RunDiagnosticsBinding binding22 = runDiagnosticsActivity.binding;
                if (binding22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding22.ivLatencyDone.setVisibility(View.GONE);
                RunDiagnosticsBinding binding23 = runDiagnosticsActivity.binding;
                if (binding23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding23.pbDns.setVisibility(View.VISIBLE);
                RunDiagnosticsBinding binding24 = runDiagnosticsActivity.binding;
                if (binding24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding24.ivDnsDone.setVisibility(View.GONE);
                RunDiagnosticsBinding binding25 = runDiagnosticsActivity.binding;
                if (binding25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding25.pbWebpage.setVisibility(View.VISIBLE);
                RunDiagnosticsBinding binding26 = runDiagnosticsActivity.binding;
                if (binding26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding26.ivWebpageDone.setVisibility(View.GONE);
                RunDiagnosticsBinding binding27 = runDiagnosticsActivity.binding;
                if (binding27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The webpage row label goes back to its default text, replacing whatever an
                // earlier run showed there.
                binding27.tvWebpage.setText("webpage");
                RunDiagnosticsBinding binding28 = runDiagnosticsActivity.binding;
                if (binding28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding28.pbConnectivity.setVisibility(View.VISIBLE);
                RunDiagnosticsBinding binding29 = runDiagnosticsActivity.binding;
                if (binding29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding29.ivConnectivityDone.setVisibility(View.GONE);
                RunDiagnosticsBinding binding30 = runDiagnosticsActivity.binding;
                if (binding30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The download, upload, latency, jitter and packet loss values all go back to -.
                binding30.tvDownloadSpeed.setText("-");
                RunDiagnosticsBinding binding31 = runDiagnosticsActivity.binding;
                if (binding31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding31.tvUploadSpeed.setText("-");
                RunDiagnosticsBinding binding32 = runDiagnosticsActivity.binding;
                if (binding32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding32.tvLatency.setText("-");
                RunDiagnosticsBinding binding33 = runDiagnosticsActivity.binding;
                if (binding33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding33.tvJitter.setText("-");
                RunDiagnosticsBinding binding34 = runDiagnosticsActivity.binding;
                if (binding34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding34.tvPacketLoss.setText("-");
                // The ticker is posted only after every row is reset, so its first tick sees
                // progress 0 and a cleared screen.
                handler.post(diagnosticsTicker);
                // The signal rating is posted on a new main-looper Handler instead of
                // progressHandler, so the removeCallbacks call above never cancels it; it runs
                // 3000 ms after this step.
                new Handler(Looper.getMainLooper()).postDelayed(new RunDiagnosticsRunnable(runDiagnosticsActivity, 2), 3000L);
                RunDiagnosticsBinding binding35 = runDiagnosticsActivity.binding;
                if (binding35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Until the rating runs, the status line and the highlighted section point at the
                // network security check.
                binding35.tvStatus.setText("Checking Network Security");
                RunDiagnosticsBinding binding36 = runDiagnosticsActivity.binding;
                if (binding36 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout = binding36.llNetworkSecurity;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "llNetworkSecurity");
                runDiagnosticsActivity.highlightSection(linearLayout);
                try {
                    runDiagnosticsActivity.getWifiManager();
                    // startScan() only requests a scan; getScanResults() called right after it
                    // returns the latest results the system already holds, which may predate this
                    // request.
                    runDiagnosticsActivity.getWifiManager().startScan();
                    List<ScanResult> scanResults = runDiagnosticsActivity.getWifiManager().getScanResults();
                    // A null list skips the hand-off and the step ends; otherwise
                    // ScanResultsRunnable in mode 0 gets the list on the UI thread, run at once if
                    // this already is that thread.
                    if (scanResults != null) {
                        runDiagnosticsActivity.runOnUiThread(new ScanResultsRunnable(runDiagnosticsActivity, scanResults, 0));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            case 1:
                // Mode 1 reverses the running state set by mode 0: the running views and progress
                // bar are hidden, the start layout comes back and isRunning is cleared, while the
                // result rows keep their values.
                Intrinsics.checkNotNullParameter(runDiagnosticsActivity, "this$0");
                RunDiagnosticsBinding binding37 = runDiagnosticsActivity.binding;
                if (binding37 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding37.runningLayout.setVisibility(View.GONE);
                RunDiagnosticsBinding binding38 = runDiagnosticsActivity.binding;
                if (binding38 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding38.runningInfoLayout.setVisibility(View.GONE);
                RunDiagnosticsBinding binding39 = runDiagnosticsActivity.binding;
                if (binding39 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding39.progressBar.setVisibility(View.GONE);
                RunDiagnosticsBinding binding40 = runDiagnosticsActivity.binding;
                if (binding40 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding40.startLayout.setVisibility(View.VISIBLE);
                runDiagnosticsActivity.isRunning = false;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(runDiagnosticsActivity, "this$0");
                RunDiagnosticsBinding binding41 = runDiagnosticsActivity.binding;
                if (binding41 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding41.tvStatus.setText("Checking Wi-Fi Signal Strength...");
                RunDiagnosticsBinding binding42 = runDiagnosticsActivity.binding;
                if (binding42 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding42.ivSignalStrength.setVisibility(View.VISIBLE);
                // Thresholds in dBm: above -50 is Best, -70 to -50 Good, -80 to -71 Low, -100 to
                // -81 Very Weak, below -100 Too Low. The first test is strict, so -50 itself rates
                // Good, and -75 fails the first two tests and rates Low.
                if (runDiagnosticsActivity.getWifiInfo().getRssi() > -50) {
                    RunDiagnosticsBinding binding43 = runDiagnosticsActivity.binding;
                    if (binding43 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding43.ivSignalStrength.setImageResource(R.drawable.ic_signal_five);
                    // signalQuality is 1 for Best and Good and 0 for every lower band.
                    runDiagnosticsActivity.signalQuality = 1;
                    RunDiagnosticsBinding binding44 = runDiagnosticsActivity.binding;
                    // Each band returns right after setting its label, so exactly one band applies
                    // per run.
                    if (binding44 != null) {
                        binding44.tvSignalStrength.setText("Best");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (runDiagnosticsActivity.getWifiInfo().getRssi() >= -70) {
                    RunDiagnosticsBinding binding45 = runDiagnosticsActivity.binding;
                    if (binding45 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding45.ivSignalStrength.setImageResource(R.drawable.ic_signal_four);
                    runDiagnosticsActivity.signalQuality = 1;
                    RunDiagnosticsBinding binding46 = runDiagnosticsActivity.binding;
                    if (binding46 != null) {
                        binding46.tvSignalStrength.setText("Good");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (runDiagnosticsActivity.getWifiInfo().getRssi() >= -80) {
                    runDiagnosticsActivity.signalQuality = 0;
                    RunDiagnosticsBinding binding47 = runDiagnosticsActivity.binding;
                    if (binding47 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding47.ivSignalStrength.setImageResource(R.drawable.ic_signal_three);
                    RunDiagnosticsBinding binding48 = runDiagnosticsActivity.binding;
                    if (binding48 != null) {
                        binding48.tvSignalStrength.setText("Low");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (runDiagnosticsActivity.getWifiInfo().getRssi() >= -100) {
                    RunDiagnosticsBinding binding49 = runDiagnosticsActivity.binding;
                    if (binding49 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding49.ivSignalStrength.setImageResource(R.drawable.ic_signal_two);
                    runDiagnosticsActivity.signalQuality = 0;
                    RunDiagnosticsBinding binding50 = runDiagnosticsActivity.binding;
                    if (binding50 != null) {
                        binding50.tvSignalStrength.setText("Very Weak");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    RunDiagnosticsBinding binding51 = runDiagnosticsActivity.binding;
                    if (binding51 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding51.ivSignalStrength.setImageResource(R.drawable.ic_signal_one);
                    runDiagnosticsActivity.signalQuality = 0;
                    RunDiagnosticsBinding binding52 = runDiagnosticsActivity.binding;
                    if (binding52 != null) {
                        binding52.tvSignalStrength.setText("Too Low");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            default:
                // Every mode other than 0, 1 and 2 hands the activity to the static startSpeedTest
                // of DownloadAndUploadSpeedTestCallbacks.
                RunDiagnosticsActivity.DownloadAndUploadSpeedTestCallbacks.startSpeedTest(runDiagnosticsActivity);
                return;
        }
    }
}
