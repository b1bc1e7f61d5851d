package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_scan_for_device. */
public final class ActivityScanForDeviceBinding {
    public final View root;
    public final ImageView ivBack;
    public final TextView tvScan;
    public final TextView tvDeviceCount;
    public final TextView tvScanning;
    public final TextView tvMessage;
    public final RecyclerView recyclerView;

    private ActivityScanForDeviceBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        tvScan = root.findViewById(R.id.tv_scan);
        tvDeviceCount = root.findViewById(R.id.tv_deviceCount);
        tvScanning = root.findViewById(R.id.tv_scanning);
        tvMessage = root.findViewById(R.id.tv_message);
        recyclerView = root.findViewById(R.id.rv_devices);
    }

    public static ActivityScanForDeviceBinding bind(View root) {
        return new ActivityScanForDeviceBinding(root);
    }
}
