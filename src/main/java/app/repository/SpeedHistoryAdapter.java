package app.repository;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.TestSpeedActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Const.RoomDB;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import android.view.ViewGroup;

/**
 * The speed test history list: one row per stored test, with a delete button that removes the
 * row and its record.
 */
public final class SpeedHistoryAdapter extends RecyclerView.Adapter {
    public final TestSpeedActivity activity;
    /**
     * Raw list of WifiSpeed. onBindViewHolder casts each item, so any other type throws.
     */
    public final List items;
    public final RoomDB db;

    public SpeedHistoryAdapter(TestSpeedActivity activity, List items) {
        this.activity = activity;
        this.items = items;
        // One database handle for the adapter's lifetime, shared by every row's delete button.
        this.db = RoomDB.getInstance(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_speed_test_item, parent, false);
        return new SpeedTestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpeedTestViewHolder row = (SpeedTestViewHolder) holder;
        WifiSpeed speed = (WifiSpeed) items.get(position);
        row.wifiNameView.setText(speed.getWifiName());
        row.timeView.setText(speed.getTime());
        row.pingView.setText(speed.getPing());
        row.downloadView.setText(speed.getDownload());
        row.uploadView.setText(speed.getUpload());
        // The listener keeps the position as bound. After a removal the rows must be rebound so
        // each listener holds its current index.
        row.deleteButton.setOnClickListener(new ActionClickListener(this, speed, position, 5));
    }
}
