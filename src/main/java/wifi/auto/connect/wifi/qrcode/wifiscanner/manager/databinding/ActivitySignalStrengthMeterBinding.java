package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_signal_strength_meter. */
public final class ActivitySignalStrengthMeterBinding {
    public final View root;
    public final ImageView ivBack;
    public final TextView tvWifiName;
    public final LineChart lineChart;

    private ActivitySignalStrengthMeterBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        tvWifiName = root.findViewById(R.id.tv_wifiName);
        lineChart = root.findViewById(R.id.lineChart);
    }

    public static ActivitySignalStrengthMeterBinding bind(View root) {
        return new ActivitySignalStrengthMeterBinding(root);
    }
}
