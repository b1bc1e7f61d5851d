package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.github.mikephil.charting.charts.LineChart;

import app.wifi.Scheduler;
import chartdata.LineDataHolder;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivitySignalStrengthMeterBinding;

/**
 * Signal strength meter: the connected network's RSSI as a live line chart, one point a second
 * while the screen is shown.
 */
public class SignalStrengthMeterActivity extends Scheduler {
    public ActivitySignalStrengthMeterBinding binding;
    public WifiManager wifiManager;
    public WifiInfo wifiInfo;
    public Handler handler;
    private WifiChartUpdater updater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_strength_meter);
        binding = ActivitySignalStrengthMeterBinding.bind(findViewById(R.id.root));
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The connection info is read once, so the name shown does not change while the screen is
        // open.
        wifiInfo = wifiManager.getConnectionInfo();
        // The quotes around a UTF-8 SSID are removed for display.
        binding.tvWifiName.setText(wifiInfo.getSSID().replace("\"", ""));
        ((LineChart) binding.lineChart).setData(new LineDataHolder());
        // The main looper lets the updater touch the chart directly.
        handler = new Handler(Looper.getMainLooper());
        updater = new WifiChartUpdater(this, 1);
        binding.ivBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started in onStart and stopped in onStop, so the chart only updates while the screen is
        // visible.
        handler.post(updater);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // removeCallbacks drops every pending post of the updater, which ends the loop until the
        // next onStart.
        handler.removeCallbacks(updater);
    }

    public ActivitySignalStrengthMeterBinding getBinding() {
        return binding;
    }

    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }
}
