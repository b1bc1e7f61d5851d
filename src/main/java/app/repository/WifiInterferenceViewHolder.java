package app.repository;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * Holds the views of one interference history row (custom_interference_item).
 */
public final class WifiInterferenceViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView timeView;
    public final TextView typeView;
    public final ImageView deleteButton;

    /**
     * The views are found once per row so binding skips findViewById. Each id must exist in
     * custom_interference_item or its field is null.
     */
    public WifiInterferenceViewHolder(View view) {
        super(view);
        this.nameView = view.findViewById(R.id.tv_wifiName);
        this.timeView = view.findViewById(R.id.tv_time);
        this.typeView = view.findViewById(R.id.tv_interferenceType);
        this.deleteButton = view.findViewById(R.id.iv_delete);
    }
}
