package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_show_qr_code. */
public final class ActivityShowQrCodeBinding {
    public final View root;
    public final ImageView ivBack;
    public final ImageView ivQrCode;
    public final ProgressBar progressBar;
    public final TextView tvNetworkName;
    public final TextView tvPassword;
    public final TextView tvWifiSettings;
    public final TextView tvCopy;
    public final TextView tvShare;

    private ActivityShowQrCodeBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivQrCode = root.findViewById(R.id.iv_qrCode);
        progressBar = root.findViewById(R.id.progressBar);
        tvNetworkName = root.findViewById(R.id.tv_networkName);
        tvPassword = root.findViewById(R.id.tv_password);
        tvWifiSettings = root.findViewById(R.id.tv_wifiSettings);
        tvCopy = root.findViewById(R.id.tv_copy);
        tvShare = root.findViewById(R.id.tv_share);
    }

    public static ActivityShowQrCodeBinding bind(View root) {
        return new ActivityShowQrCodeBinding(root);
    }
}
