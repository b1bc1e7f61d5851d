package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_wifi_scanner. */
public final class ActivityWifiScannerBinding {
    public final View root;
    public final ImageView ivBack;
    public final ImageView ivOrderBy;
    public final ImageView ivFilter;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView noWifiText;

    private ActivityWifiScannerBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivOrderBy = root.findViewById(R.id.iv_orderBy);
        ivFilter = root.findViewById(R.id.iv_filter);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.rv_wifiScanner);
        noWifiText = root.findViewById(R.id.tv_noWifiFound);
    }

    public static ActivityWifiScannerBinding bind(View root) {
        return new ActivityWifiScannerBinding(root);
    }
}
