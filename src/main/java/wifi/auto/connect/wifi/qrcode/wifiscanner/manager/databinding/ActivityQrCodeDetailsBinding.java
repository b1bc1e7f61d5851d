package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_qr_code_details. */
public final class ActivityQrCodeDetailsBinding {
    public final View root;
    public final ImageView ivBack;
    public final ImageView ivHistory;
    public final ImageView ivQrCode;
    public final ProgressBar f;
    public final TextView tvWifiName;
    public final TextView tvWifiPassword;
    public final TextView tvConnect;

    /**
     * An id missing from the layout leaves its field null. Field f holds the view with id
     * progressBar.
     */
    private ActivityQrCodeDetailsBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivHistory = root.findViewById(R.id.iv_history);
        ivQrCode = root.findViewById(R.id.iv_qrCode);
        f = root.findViewById(R.id.progressBar);
        tvWifiName = root.findViewById(R.id.tv_wifiName);
        tvWifiPassword = root.findViewById(R.id.tv_wifiPassword);
        tvConnect = root.findViewById(R.id.tv_connect);
    }

    /**
     * bind() does not inflate, so root must already hold activity_qr_code_details.
     */
    public static ActivityQrCodeDetailsBinding bind(View root) {
        return new ActivityQrCodeDetailsBinding(root);
    }
}
