package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_public_ip_lookup. */
public final class ActivityPublicIpLookupBinding {
    public final View root;
    public final ImageView ivBack;
    public final ImageView ivHistory;
    public final EditText etIp1;
    public final EditText etIp2;
    public final EditText etIp3;
    public final EditText etIp4;
    public final TextView tvLookupCurrentIp;
    public final TextView tvLookUp;
    public final ProgressBar progressBar;
    public final LinearLayout resultLayout;
    public final TextView addressText;
    public final TextView locationText;
    public final TextView ispText;

    /**
     * An id missing from the layout leaves its field null. addressText is tv_ipAddress and
     * resultLayout is ll_result.
     */
    private ActivityPublicIpLookupBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivHistory = root.findViewById(R.id.iv_history);
        etIp1 = root.findViewById(R.id.et_ip1);
        etIp2 = root.findViewById(R.id.et_ip2);
        etIp3 = root.findViewById(R.id.et_ip3);
        etIp4 = root.findViewById(R.id.et_ip4);
        tvLookupCurrentIp = root.findViewById(R.id.tv_lookupCurrentIp);
        tvLookUp = root.findViewById(R.id.tv_lookUp);
        progressBar = root.findViewById(R.id.progressBar);
        resultLayout = root.findViewById(R.id.ll_result);
        addressText = root.findViewById(R.id.tv_ipAddress);
        locationText = root.findViewById(R.id.tv_location);
        ispText = root.findViewById(R.id.tv_isp);
    }

    /**
     * bind() does not inflate, so root must already hold activity_public_ip_lookup.
     */
    public static ActivityPublicIpLookupBinding bind(View root) {
        return new ActivityPublicIpLookupBinding(root);
    }
}
