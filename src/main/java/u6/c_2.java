package u6;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_show_qr_code (name as the build left it). */
public final class c_2 {
    public final View root;
    public final ImageView ivBack;
    public final ImageView ivQrCode;
    public final ProgressBar d;
    public final TextView tvNetworkName;
    public final TextView tvPassword;
    public final TextView tvWifiSettings;
    public final TextView tvCopy;
    public final TextView tvShare;

    private c_2(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivQrCode = root.findViewById(R.id.iv_qrCode);
        d = root.findViewById(R.id.progressBar);
        tvNetworkName = root.findViewById(R.id.tv_networkName);
        tvPassword = root.findViewById(R.id.tv_password);
        tvWifiSettings = root.findViewById(R.id.tv_wifiSettings);
        tvCopy = root.findViewById(R.id.tv_copy);
        tvShare = root.findViewById(R.id.tv_share);
    }

    public static c_2 bind(View root) {
        return new c_2(root);
    }
}
