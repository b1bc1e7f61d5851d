package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_mac_address. */
public final class ActivityMacAddressBinding {
    public final View root;
    public final ImageView ivBack;
    public final ImageView ivHistory;
    public final EditText etMac1;
    public final EditText etMac2;
    public final EditText etMac3;
    public final TextView tvConnectedWifi;
    public final TextView tvLookUp;
    public final ProgressBar progressBar;
    public final LinearLayout resultLayout;
    public final TextView vendorText;
    public final TextView addressText;
    public final TextView macText;

    /**
     * Views are looked up once here. An id missing from the layout leaves its field null rather
     * than throwing.
     */
    private ActivityMacAddressBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivHistory = root.findViewById(R.id.iv_history);
        etMac1 = root.findViewById(R.id.et_mac1);
        etMac2 = root.findViewById(R.id.et_mac2);
        etMac3 = root.findViewById(R.id.et_mac3);
        tvConnectedWifi = root.findViewById(R.id.tv_connectedWifi);
        tvLookUp = root.findViewById(R.id.tv_lookUp);
        progressBar = root.findViewById(R.id.progressBar);
        // Field names differ from ids here: resultLayout is ll_result, vendorText is tv_vendor and
        // macText is tv_macAddress.
        resultLayout = root.findViewById(R.id.ll_result);
        vendorText = root.findViewById(R.id.tv_vendor);
        addressText = root.findViewById(R.id.tv_address);
        macText = root.findViewById(R.id.tv_macAddress);
    }

    /**
     * bind() does not inflate, so root must already hold activity_mac_address.
     */
    public static ActivityMacAddressBinding bind(View root) {
        return new ActivityMacAddressBinding(root);
    }
}
