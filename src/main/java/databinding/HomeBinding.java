package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Ads.TemplateView;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * View binding of the Home tab (layout home).
 */
public final class HomeBinding {
    public final ScrollView rootView;
    public final LinearLayout wifiInfoLayout;
    public final ImageView ivWifiStatus;
    public final TextView tvWifiName;
    public final TextView tvIp;
    public final TextView tvIpAddress;
    public final LinearLayout connectedActions;
    public final TextView tvRunWifiDiagnostics;
    public final View loadingView;
    public final LinearLayout resultView;
    public final RatingBar ratingBar;
    public final TextView lastDiagnosisText;
    public final TextView downloadText;
    public final TextView uploadText;
    public final FrameLayout flAdSpace;
    public final TemplateView tvAd;
    public final LottieAnimationView lvPro;
    public final LottieAnimationView lvPro1;
    public final LottieAnimationView lvPro2;
    public final LottieAnimationView lvPro3;
    public final LinearLayout llTestSpeed;
    public final LinearLayout llAutoconnect;
    public final LinearLayout llMacAddressLookup;
    public final LinearLayout llQr;
    public final LinearLayout llPublicIpLookup;
    public final LinearLayout llSignalStrenght;
    public final LinearLayout llPing;
    public final LinearLayout llWifiINterference;
    public final LinearLayout llWifiScanner;
    public final LinearLayout llScanForDevices;

    private HomeBinding(View root) {
        // The root of layout home must be a ScrollView, or this cast throws.
        rootView = (ScrollView) root;
        // Each lookup gives null for an id absent from layout home, and no field is checked, so a
        // missing id only fails when the field is used.
        wifiInfoLayout = root.findViewById(R.id.wifi_info_layout);
        ivWifiStatus = root.findViewById(R.id.iv_wifiStatus);
        tvWifiName = root.findViewById(R.id.tv_wifiName);
        tvIp = root.findViewById(R.id.tv_ip);
        tvIpAddress = root.findViewById(R.id.tv_ipAddress);
        connectedActions = root.findViewById(R.id.connected_actions);
        tvRunWifiDiagnostics = root.findViewById(R.id.tv_runWifiDiagnostics);
        loadingView = root.findViewById(R.id.loading_view);
        resultView = root.findViewById(R.id.result_view);
        ratingBar = root.findViewById(R.id.rating_bar);
        lastDiagnosisText = root.findViewById(R.id.last_diagnosis_text);
        downloadText = root.findViewById(R.id.download_text);
        uploadText = root.findViewById(R.id.upload_text);
        flAdSpace = root.findViewById(R.id.fl_adSpace);
        tvAd = root.findViewById(R.id.tv_ad);
        // The four Lottie views are separate ids, and each needs its own entry in the layout.
        lvPro = root.findViewById(R.id.lv_pro);
        lvPro1 = root.findViewById(R.id.lv_pro1);
        lvPro2 = root.findViewById(R.id.lv_pro2);
        lvPro3 = root.findViewById(R.id.lv_pro3);
        llTestSpeed = root.findViewById(R.id.ll_testSpeed);
        llAutoconnect = root.findViewById(R.id.ll_autoconnect);
        llMacAddressLookup = root.findViewById(R.id.ll_macAddressLookup);
        llQr = root.findViewById(R.id.ll_qr);
        llPublicIpLookup = root.findViewById(R.id.ll_publicIpLookup);
        llSignalStrenght = root.findViewById(R.id.ll_signalStrenght);
        llPing = root.findViewById(R.id.ll_ping);
        llWifiINterference = root.findViewById(R.id.ll_wifiINterference);
        llWifiScanner = root.findViewById(R.id.ll_wifiScanner);
        llScanForDevices = root.findViewById(R.id.ll_scanForDevices);
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes do not apply until the
        // caller attaches it.
        return new HomeBinding(inflater.inflate(R.layout.home, null, false));
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
