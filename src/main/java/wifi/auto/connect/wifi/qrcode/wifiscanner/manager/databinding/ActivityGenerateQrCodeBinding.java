package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_generate_qr_code. */
public final class ActivityGenerateQrCodeBinding {
    public final View root;
    public final ImageView ivBack;
    public final EditText edNetworkName;
    public final EditText edPassword;
    public final TextView tvCreateQr;
    public final LinearLayout llResult;
    public final ImageView ivQrCode;
    public final ProgressBar progressBar;
    public final TextView tvNetworkName;
    public final TextView tvPassword;
    public final TextView tvSecurityType;
    public final TextView tvDownload;

    /**
     * Views are looked up once here. An id missing from the root's layout leaves its field null
     * rather than throwing.
     */
    private ActivityGenerateQrCodeBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        edNetworkName = root.findViewById(R.id.ed_networkName);
        edPassword = root.findViewById(R.id.ed_password);
        tvCreateQr = root.findViewById(R.id.tv_createQr);
        llResult = root.findViewById(R.id.ll_result);
        ivQrCode = root.findViewById(R.id.iv_qrCode);
        progressBar = root.findViewById(R.id.progressBar);
        tvNetworkName = root.findViewById(R.id.tv_networkName);
        tvPassword = root.findViewById(R.id.tv_password);
        tvSecurityType = root.findViewById(R.id.tv_securityType);
        tvDownload = root.findViewById(R.id.tv_download);
    }

    /**
     * bind() does not inflate anything, so root must already hold activity_generate_qr_code. Each
     * call looks all the views up again.
     */
    public static ActivityGenerateQrCodeBinding bind(View root) {
        return new ActivityGenerateQrCodeBinding(root);
    }
}
