package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/** View binding of activity_ping_speed_view. */
public final class ActivityPingSpeedViewBinding {
    public final View root;
    public final ImageView ivBack;
    public final TextView tvHost;
    public final TextView tvCount;
    public final TextView tvAvgPing;
    public final TextView tvPacketLoss;
    public final TextView tvIpType;
    public final TextView tvReplies;

    /**
     * An id missing from activity_ping_speed_view leaves its field null rather than throwing.
     */
    private ActivityPingSpeedViewBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        tvHost = root.findViewById(R.id.tv_host);
        tvCount = root.findViewById(R.id.tv_count);
        tvAvgPing = root.findViewById(R.id.tv_avgPing);
        tvPacketLoss = root.findViewById(R.id.tv_packetLoss);
        tvIpType = root.findViewById(R.id.tv_ipType);
        tvReplies = root.findViewById(R.id.tv_replies);
    }

    /**
     * bind() does not inflate, so root must already hold activity_ping_speed_view.
     */
    public static ActivityPingSpeedViewBinding bind(View root) {
        return new ActivityPingSpeedViewBinding(root);
    }
}
