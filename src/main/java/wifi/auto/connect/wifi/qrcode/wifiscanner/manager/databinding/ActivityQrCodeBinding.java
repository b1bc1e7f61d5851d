package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_qr_code. */
public final class ActivityQrCodeBinding {
    public final View root;
    public final ImageView ivBack;
    public final ImageView ivTorch;
    public final ImageView ivGallery;
    public final ImageView ivHistory;
    public final DecoratedBarcodeView barcodeScanner;
    public final TextView tvScanResult;

    /**
     * An id missing from activity_qr_code leaves its field null, including the barcode view.
     */
    private ActivityQrCodeBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivTorch = root.findViewById(R.id.iv_torch);
        ivGallery = root.findViewById(R.id.iv_gallery);
        ivHistory = root.findViewById(R.id.iv_history);
        barcodeScanner = root.findViewById(R.id.barcode_scanner);
        tvScanResult = root.findViewById(R.id.tv_scanResult);
    }

    /**
     * bind() does not inflate, so root must already hold activity_qr_code.
     */
    public static ActivityQrCodeBinding bind(View root) {
        return new ActivityQrCodeBinding(root);
    }
}
