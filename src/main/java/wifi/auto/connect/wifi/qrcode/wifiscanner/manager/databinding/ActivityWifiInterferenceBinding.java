package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_wifi_interference. */
public final class ActivityWifiInterferenceBinding {
    public final View root;
    public final ImageView ivBack;
    public final ImageView ivHistory;
    public final View llWifi;
    public final ImageView wifiIcon;
    public final TextView wifiName;
    public final TextView tvCheckInterference;

    private ActivityWifiInterferenceBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivHistory = root.findViewById(R.id.iv_history);
        llWifi = root.findViewById(R.id.ll_wifi);
        wifiIcon = root.findViewById(R.id.wifiIcon);
        wifiName = root.findViewById(R.id.wifiName);
        tvCheckInterference = root.findViewById(R.id.tv_checkInterference);
    }

    public static ActivityWifiInterferenceBinding bind(View root) {
        return new ActivityWifiInterferenceBinding(root);
    }
}
