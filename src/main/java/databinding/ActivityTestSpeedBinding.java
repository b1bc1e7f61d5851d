package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.anastr.speedviewlib.PointerSpeedometer;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * View binding of the Speed Test screen (layout activity_test_speed). The Kotlin helpers name
 * the same views startButton, pingText, downloadText, uploadText and psForProgress.
 */
public final class ActivityTestSpeedBinding {
    public final RelativeLayout rootLayout;
    public final ImageView ivBack;
    public final ImageView ivHistory;
    public final TextView wifiNameText;
    public final PointerSpeedometer speedometer;
    public final PointerSpeedometer psForProgress;
    public final TextView tvPing;
    public final TextView pingText;
    public final TextView tvDownload;
    public final TextView downloadText;
    public final TextView tvUpload;
    public final TextView uploadText;
    public final ImageView ivStatus;
    public final TextView tvStatus;
    public final TextView tvStartTest;
    public final TextView startButton;

    private ActivityTestSpeedBinding(View root) {
        // The layout's root must be a RelativeLayout, or this cast throws.
        rootLayout = (RelativeLayout) root;
        ivBack = root.findViewById(R.id.iv_back);
        ivHistory = root.findViewById(R.id.iv_history);
        wifiNameText = root.findViewById(R.id.tv_wifiName);
        // Each chained pair holds one and the same view, so writing through either name changes
        // the same widget.
        speedometer = psForProgress = root.findViewById(R.id.speedometer);
        tvPing = pingText = root.findViewById(R.id.tv_ping);
        tvDownload = downloadText = root.findViewById(R.id.tv_download);
        tvUpload = uploadText = root.findViewById(R.id.tv_upload);
        // findViewById gives null for an id missing from the layout, and nothing here checks for
        // it.
        ivStatus = root.findViewById(R.id.iv_status);
        tvStatus = root.findViewById(R.id.tv_status);
        tvStartTest = startButton = root.findViewById(R.id.tv_startTest);
    }

    public static ActivityTestSpeedBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes are dropped, and the caller attaches
        // the root.
        return new ActivityTestSpeedBinding(inflater.inflate(R.layout.activity_test_speed, null, false));
    }

    public View getRoot() {
        return rootLayout;
    }
}
