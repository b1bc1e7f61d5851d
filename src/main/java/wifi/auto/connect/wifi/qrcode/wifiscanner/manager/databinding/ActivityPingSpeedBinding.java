package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_ping_speed. */
public final class ActivityPingSpeedBinding {
    public final View root;
    public final ImageView ivBack;
    public final ImageView ivHistory;
    public final EditText ipEditText;
    public final TextView tvPing;
    public final TextView tvGateway;
    public final TextView tvGoogle;
    public final TextView tvTpLink;

    /**
     * An id missing from the layout leaves its field null. ipEditText is the view with id et_ip.
     */
    private ActivityPingSpeedBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivHistory = root.findViewById(R.id.iv_history);
        ipEditText = root.findViewById(R.id.et_ip);
        tvPing = root.findViewById(R.id.tv_ping);
        tvGateway = root.findViewById(R.id.tv_gateway);
        tvGoogle = root.findViewById(R.id.tv_google);
        tvTpLink = root.findViewById(R.id.tv_tpLink);
    }

    /**
     * bind() does not inflate, so root must already hold activity_ping_speed.
     */
    public static ActivityPingSpeedBinding bind(View root) {
        return new ActivityPingSpeedBinding(root);
    }
}
