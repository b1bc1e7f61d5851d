package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * View binding of the Run Diagnostics screen (layout activity_run_diagnostics). The Kotlin helper
 * names tvSsid, tvDownloadSpeed and tvUploadSpeed tvNetwork, tvDownload and tvUpload.
 */
public final class RunDiagnosticsBinding {
    public final View rootLayout;
    public final ImageView ivBack;
    public final TextView tvSsid;
    public final TextView tvNetwork;
    public final RatingBar ratingBar;
    public final View startLayout;
    public final TextView tvStart;
    public final ProgressBar progressBar;
    public final View runningLayout;
    public final TextView percentText;
    public final LineChart chart;
    public final View runningInfoLayout;
    public final TextView tvStatus;
    public final ImageView ivSignalStrength;
    public final TextView tvSignalStrength;
    public final ProgressBar pbSignal;
    public final ImageView ivSignalDone;
    public final LinearLayout llNetworkSecurity;
    public final TextView tvSecurityStatus;
    public final ProgressBar pbSecurity;
    public final ImageView ivSecurityDone;
    public final LinearLayout llSpeed;
    public final ProgressBar pbSpeed;
    public final ImageView ivSpeedDone;
    public final TextView tvDownloadSpeed;
    public final TextView tvDownload;
    public final ImageView ivDownloadDone;
    public final TextView tvUploadSpeed;
    public final TextView tvUpload;
    public final ProgressBar pbTransfer;
    public final ImageView ivUploadDone;
    public final TextView tvLatency;
    public final TextView tvJitter;
    public final TextView tvPacketLoss;
    public final ProgressBar pbLatency;
    public final ImageView ivLatencyDone;
    public final ProgressBar pbDns;
    public final ImageView ivDnsDone;
    public final TextView tvWebpage;
    public final ProgressBar pbWebpage;
    public final ImageView ivWebpageDone;
    public final LinearLayout llConnectivity;
    public final TextView tvPublicIp;
    public final TextView tvIsp;
    public final ProgressBar pbConnectivity;
    public final ImageView ivConnectivityDone;

    private RunDiagnosticsBinding(View root) {
        // No cast, so any view type may be the root of this layout.
        rootLayout = root;
        ivBack = root.findViewById(R.id.iv_back);
        // tvSsid and tvNetwork are the same view, so either name sets the one label.
        tvSsid = tvNetwork = root.findViewById(R.id.tv_ssid);
        ratingBar = root.findViewById(R.id.rating_bar);
        startLayout = root.findViewById(R.id.start_layout);
        tvStart = root.findViewById(R.id.tv_start);
        progressBar = root.findViewById(R.id.progress_bar);
        runningLayout = root.findViewById(R.id.running_layout);
        percentText = root.findViewById(R.id.percent_text);
        chart = root.findViewById(R.id.chart);
        runningInfoLayout = root.findViewById(R.id.running_info_layout);
        tvStatus = root.findViewById(R.id.tv_status);
        ivSignalStrength = root.findViewById(R.id.iv_signalStrength);
        tvSignalStrength = root.findViewById(R.id.tv_signalStrength);
        pbSignal = root.findViewById(R.id.pb_signal);
        ivSignalDone = root.findViewById(R.id.iv_signalDone);
        llNetworkSecurity = root.findViewById(R.id.ll_networkSecurity);
        tvSecurityStatus = root.findViewById(R.id.tv_securityStatus);
        pbSecurity = root.findViewById(R.id.pb_security);
        ivSecurityDone = root.findViewById(R.id.iv_securityDone);
        llSpeed = root.findViewById(R.id.ll_speed);
        pbSpeed = root.findViewById(R.id.pb_speed);
        ivSpeedDone = root.findViewById(R.id.iv_speedDone);
        // tvDownloadSpeed and tvDownload share one view, as do tvUploadSpeed and tvUpload below.
        tvDownloadSpeed = tvDownload = root.findViewById(R.id.tv_downloadSpeed);
        ivDownloadDone = root.findViewById(R.id.iv_downloadDone);
        tvUploadSpeed = tvUpload = root.findViewById(R.id.tv_uploadSpeed);
        pbTransfer = root.findViewById(R.id.pb_transfer);
        ivUploadDone = root.findViewById(R.id.iv_uploadDone);
        tvLatency = root.findViewById(R.id.tv_latency);
        tvJitter = root.findViewById(R.id.tv_jitter);
        tvPacketLoss = root.findViewById(R.id.tv_packetLoss);
        pbLatency = root.findViewById(R.id.pb_latency);
        ivLatencyDone = root.findViewById(R.id.iv_latencyDone);
        // ActionRunnable mode 19 switches this pair together with the webpage and connectivity
        // pairs: it hides each progress bar and sets its done icon visible only when a reply came.
        pbDns = root.findViewById(R.id.pb_dns);
        ivDnsDone = root.findViewById(R.id.iv_dnsDone);
        tvWebpage = root.findViewById(R.id.tv_webpage);
        pbWebpage = root.findViewById(R.id.pb_webpage);
        ivWebpageDone = root.findViewById(R.id.iv_webpageDone);
        llConnectivity = root.findViewById(R.id.ll_connectivity);
        tvPublicIp = root.findViewById(R.id.tv_publicIp);
        tvIsp = root.findViewById(R.id.tv_isp);
        pbConnectivity = root.findViewById(R.id.pb_connectivity);
        // A lookup gives null if its id is missing from activity_run_diagnostics, and nothing
        // checks it before use.
        ivConnectivityDone = root.findViewById(R.id.iv_connectivityDone);
    }

    public static RunDiagnosticsBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are dropped until it is
        // attached.
        return new RunDiagnosticsBinding(inflater.inflate(R.layout.activity_run_diagnostics, null, false));
    }

    public View getRoot() {
        return rootLayout;
    }
}
