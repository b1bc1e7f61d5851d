package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bradania.android.sdk.BradaniaSDK;
import com.bradania.android.sdk.Public.SpeedTestResult;

import java.util.ArrayList;
import java.util.Locale;

import chartdata.LineData;
import databinding.RunDiagnosticsBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The Run Diagnostics screen. A run (RunDiagnosticsRunnable mode 0) checks the security
 * (ScanResultsRunnable), the signal (mode 2), the speed (mode 3, the SDK's speed test) and the
 * public IP (ip-api through ipLookupCoroutine), then rates and saves the result and shows the start
 * again (mode 1). The progress bar and the RSSI chart tick meanwhile (DiagnosticsTicker 0 and 1).
 */
public class RunDiagnosticsActivity extends AppCompatActivity {
    public static int REQUEST_CODE;

    public RunDiagnosticsBinding binding;
    public RoomDB db;
    public boolean isRunning;
    public WifiInfo wifiInfo;
    /**
     * Two main-looper handlers, so the progress steps can be cancelled separately from the RSSI
     * sampling.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public final Handler signalHandler = new Handler(Looper.getMainLooper());
    public DiagnosticsTicker ticker;
    public int progress;
    /** 1 for a Good or Best signal, else 0. */
    public int signalQuality;
    /** Whether the network uses WPA2 or WPA3. */
    public boolean secureNetwork;
    /** The download speed of the run, in Mb/s. */
    public double downloadSpeed;

    private WifiManager wifiManager;
    private DiagnosticsTicker signalTicker;
    private LinearLayout highlighted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RunDiagnosticsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        db = RoomDB.getInstance(this);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The connection info is read once, when the screen is created. Its SSID is shown as the
        // platform gives it, in double quotes for a UTF-8 name.
        wifiInfo = wifiManager.getConnectionInfo();
        binding.tvSsid.setText(wifiInfo.getSSID());
        ticker = new DiagnosticsTicker(this, 0);
        signalTicker = new DiagnosticsTicker(this, 1);
        // Back, from the key or from ivBack, goes through ExitConfirmCallback.
        getOnBackPressedDispatcher().addCallback(this, new ExitConfirmCallback(this));
        binding.ivBack.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        binding.tvStart.setOnClickListener(view -> startDiagnostics());
    }

    @Override
    protected void onDestroy() {
        // Stopping here ends any speed test and drops pending posts, so none of them reach a
        // destroyed screen.
        stopDiagnostics();
        super.onDestroy();
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    /** Starts a run, with a fresh RSSI chart sampled each second. */
    public void startDiagnostics() {
        // The last run's results are cleared first, so diagnosisStar counts only this run. The
        // jitter and latency texts are not reset.
        signalQuality = 0;
        secureNetwork = false;
        downloadSpeed = 0;
        binding.ratingBar.setRating(0);
        binding.tvPublicIp.setText("-");
        binding.tvIsp.setText("-");
        binding.chart.setData(new LineData());
        // Removing before posting keeps a single chart ticker when Start is pressed again.
        signalHandler.removeCallbacks(signalTicker);
        signalHandler.post(signalTicker);
        progressHandler.post(new RunDiagnosticsRunnable(this, 0));
    }

    /** Marks the section of the current step. */
    public void highlightSection(LinearLayout section) {
        if (highlighted != null) {
            highlighted.setBackgroundColor(Color.TRANSPARENT);
        }
        // The app colour's RGB with alpha 0x22, about 13% opaque. For example, 0xFF1E88E5 becomes
        // 0x221E88E5.
        section.setBackgroundColor((getColor(R.color.app_color) & 0x00FFFFFF) | 0x22000000);
        highlighted = section;
    }

    /** The public IP step: ip-api's reply, shown by ActionRunnable mode 19, which ends the run. */
    public void lookUpPublicIp() {
        // A stopped run skips this step, so no lookup starts after stopDiagnostics.
        if (!isRunning) {
            return;
        }
        binding.tvStatus.setText("Checking Public IP...");
        highlightSection(binding.llConnectivity);
        binding.pbConnectivity.setVisibility(View.VISIBLE);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> IpLookupCoroutineKt.ipLookupCoroutine(this, (Continuation) continuation));
    }

    /** 1 to 5 stars: 1, plus 2 for a Good or Best signal, 1 for WPA2/WPA3, 1 for 10 Mb/s down or more. */
    public int diagnosisStar() {
        // Example: a Good signal, WPA2 and 12 Mb/s give 1 + 2 + 1 + 1 = 5. Meeting none of them
        // gives 1.
        return 1 + 2 * signalQuality + (secureNetwork ? 1 : 0) + (downloadSpeed >= 10 ? 1 : 0);
    }

    /** Ends a run after its last step: stops the tickers, rates and saves the run, shows the start again. */
    public void finishDiagnostics() {
        // Only a running run finishes, so a callback that arrives after stopDiagnostics saves
        // nothing.
        if (!isRunning) {
            return;
        }
        // Only the tickers are removed. The mode 1 step posted below still runs on
        // progressHandler.
        progressHandler.removeCallbacks(ticker);
        signalHandler.removeCallbacks(signalTicker);
        // The star is computed once and handed to the save as a fixed value, so the saved rating
        // matches the one shown.
        int star = diagnosisStar();
        binding.ratingBar.setRating(star);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectDiagnosticsCoroutineKt.collectDiagnosticsCoroutine(this, () -> star, (Continuation) continuation));
        progressHandler.post(new RunDiagnosticsRunnable(this, 1));
    }

    /** Stops a run: its speed test, its tickers and its pending steps. */
    public void stopDiagnostics() {
        if (isRunning) {
            // The SDK test is interrupted only while a run is active.
            BradaniaSDK.SpeedTest.interruptTest();
        }
        isRunning = false;
        // Clears every pending step and tick, including any that the tickers posted themselves.
        progressHandler.removeCallbacksAndMessages(null);
        signalHandler.removeCallbacksAndMessages(null);
    }

    /** The speed step: the SDK's speed test, shown in the speed and latency sections; then the public IP step. */
    public static final class DownloadAndUploadSpeedTestCallbacks implements BradaniaSDK.SpeedTestListener {
        private final RunDiagnosticsActivity activity;

        private DownloadAndUploadSpeedTestCallbacks(RunDiagnosticsActivity activity) {
            this.activity = activity;
        }

        public static void startSpeedTest(RunDiagnosticsActivity activity) {
            // A run stopped before its speed step starts no test.
            if (!activity.isRunning) {
                return;
            }
            RunDiagnosticsBinding binding = activity.binding;
            binding.pbSignal.setVisibility(View.GONE);
            binding.ivSignalDone.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("Checking Internet Speed...");
            activity.highlightSection(binding.llSpeed);
            // Each run sets a fresh listener before the test starts, so the test's callbacks reach
            // this activity.
            BradaniaSDK.SpeedTest.setOnSpeedTestListener(new DownloadAndUploadSpeedTestCallbacks(activity));
            BradaniaSDK.SpeedTest.startTest(activity);
        }

        @Override
        public void onTestStarted() {
        }

        @Override
        public void onPingFinished(int ping) {
            activity.binding.tvLatency.setText(ping + " ms");
            activity.binding.pbLatency.setVisibility(View.GONE);
            activity.binding.ivLatencyDone.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDownloadProgress(double speed, int percent) {
            activity.binding.tvDownloadSpeed.setText(mbps(speed));
        }

        @Override
        public void onDownloadFinished(double speed) {
            // Only the final download speed feeds the rating. The progress values only update the
            // text.
            activity.downloadSpeed = speed;
            activity.binding.tvDownloadSpeed.setText(mbps(speed));
            activity.binding.ivDownloadDone.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUploadProgress(double speed, int percent) {
            activity.binding.tvUploadSpeed.setText(mbps(speed));
        }

        @Override
        public void onUploadFinished(double speed) {
            activity.binding.tvUploadSpeed.setText(mbps(speed));
            activity.binding.ivUploadDone.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTestFinished(SpeedTestResult result) {
            // Jitter: the mean change between consecutive latency samples.
            ArrayList<Double> samples = result.getPingToRouterSamples();
            // With fewer than two samples no jitter is shown and the label keeps its previous
            // text. For example, the samples 10, 14 and 12 give (4 + 2) / 2 = 3.0 ms.
            if (samples != null && samples.size() > 1) {
                double sum = 0;
                for (int i = 1; i < samples.size(); i++) {
                    sum += Math.abs(samples.get(i) - samples.get(i - 1));
                }
                activity.binding.tvJitter.setText(String.format(Locale.US, "%.1f ms", sum / (samples.size() - 1)));
            }
            activity.binding.ivSpeedDone.setVisibility(View.VISIBLE);
            ended();
        }

        @Override
        public void onTestFailed(String error) {
            // A failed test still moves on to the public IP step. The speed stays as it was, 0 if
            // no download finished.
            ended();
        }

        @Override
        public void onTestInterrupted() {
        }

        /**
         * Hides the spinners of the speed step, then hands over to the public IP step. That step
         * itself returns early once the run has stopped.
         */
        private void ended() {
            activity.binding.pbSpeed.setVisibility(View.GONE);
            activity.binding.pbTransfer.setVisibility(View.GONE);
            activity.binding.pbLatency.setVisibility(View.GONE);
            activity.lookUpPublicIp();
        }

        private static String mbps(double speed) {
            return String.format(Locale.US, "%.2f Mb/s", speed);
        }
    }
}
