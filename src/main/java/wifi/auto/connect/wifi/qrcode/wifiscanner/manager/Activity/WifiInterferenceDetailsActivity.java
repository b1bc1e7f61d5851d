package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.internal.ads.ad0;

import app.wifi.Scheduler;
import chartdata.LineDataHolder;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Interference of the connected network, from the last scan: networks on its channel (co-channel)
 * and on channels that overlap it (adjacent-channel); the level is saved to the history. Its RSSI
 * is charted once a second while the screen is shown.
 */
public class WifiInterferenceDetailsActivity extends Scheduler {
    public ad0 binding;
    public WifiManager wifiManager;
    public WifiInfo wifiInfo;
    public Handler handler;
    private WifiChartUpdater updater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_interference_details);
        binding = new ad0(findViewById(R.id.lineChart), findViewById(R.id.tv_interferenceType), findViewById(R.id.tv_coChannel), findViewById(R.id.tv_adjacentChannel));
        findViewById(R.id.iv_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        String wifiName = wifiInfo.getSSID().replace("\"", "");
        ((TextView) findViewById(R.id.tv_wifiName)).setText(wifiName);

        // Frequencies are in MHz. Two channels count as overlapping when their centres are closer
        // than half their summed widths: 2412 and 2422 at 20 MHz each are 10 apart, under 20, so
        // adjacent; 2412 and 2437 are 25 apart, so not.
        int frequency = wifiInfo.getFrequency();
        // Stays 20 MHz when the connected BSSID is not in the scan results.
        int width = 20;
        // getScanResults gives the last scan's results; no new scan starts here.
        for (ScanResult result : wifiManager.getScanResults()) {
            if (result.BSSID.equalsIgnoreCase(wifiInfo.getBSSID())) {
                width = widthMhz(result);
            }
        }
        int coChannel = 0;
        int adjacentChannel = 0;
        // Only the connected BSSID is skipped, so other access points with the same SSID still
        // count.
        for (ScanResult result : wifiManager.getScanResults()) {
            if (result.BSSID.equalsIgnoreCase(wifiInfo.getBSSID())) {
                continue;
            }
            // The same primary frequency counts as co-channel whatever the two widths are.
            if (result.frequency == frequency) {
                coChannel++;
            } else if (Math.abs(result.frequency - frequency) < (width + widthMhz(result)) / 2) {
                // The two channels' spans overlap.
                adjacentChannel++;
            }
        }
        int count = coChannel + adjacentChannel;
        // 0 networks give Low, 1 or 2 Medium, 3 or more High; e.g. 1 co-channel plus 2 adjacent
        // gives High.
        String level = count >= 3 ? "High" : count > 0 ? "Medium" : "Low";
        ((TextView) binding.f).setText(level);
        ((TextView) binding.f).setTextColor(getColor(level.equals("High") ? R.color.wifi_interference_test_high : level.equals("Medium") ? R.color.wifi_interference_test_medium : R.color.wifi_interference_test_low));
        ((TextView) binding.k).setText(getString(R.string.co_channel_interference, coChannel));
        ((TextView) binding.l).setText(getString(R.string.adjacent_channel_interference, adjacentChannel));
        // The RSSI is stored as text such as "-62 dBm", and the counts as strings.
        WifiInterferenceModel model = new WifiInterferenceModel(0, wifiName, level, wifiInfo.getBSSID(), wifiInfo.getRssi() + " dBm",
                String.valueOf(coChannel), String.valueOf(adjacentChannel), System.currentTimeMillis());
        RoomDB db = RoomDB.getInstance(this);
        // The insert runs on the IO dispatcher without holding up the screen; every onCreate saves
        // one row.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            db.getWifiInterferenceDao().insert(model);
            return kotlin.Unit.INSTANCE;
        });

        ((LineChart) binding.b).setData(new LineDataHolder());
        handler = new Handler(Looper.getMainLooper());
        updater = new WifiChartUpdater(this, 0);
    }

    /** The channel's width in MHz; a width not named here counts as 20 MHz. */
    private static int widthMhz(ScanResult result) {
        // 80+80 MHz counts as its combined 160 MHz.
        switch (result.channelWidth) {
            case ScanResult.CHANNEL_WIDTH_40MHZ:
                return 40;
            case ScanResult.CHANNEL_WIDTH_80MHZ:
                return 80;
            case ScanResult.CHANNEL_WIDTH_160MHZ:
            case ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ:
                return 160;
            default:
                return 20;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted in onStart and removed in onStop, so the chart only updates while the screen is
        // visible.
        handler.post(updater);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(updater);
    }
}
