package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.ScanForDevicesModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import android.view.ViewGroup;

/**
 * The found devices; reads the activity's list live, since each scan replaces it.
 */
public final class ScanDeviceAdapter extends RecyclerView.Adapter {
    public final ScanForDeviceActivity activity;
    public boolean isScanning;

    public ScanDeviceAdapter(ScanForDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The count is read from the activity's list on every call, so it always matches the list
        // the activity holds now; after the list changes, the adapter must be notified before the
        // next layout.
        return activity.arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_scan_device_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Position i indexes the same live list that getItemCount measured, so the list must not
        // change between a notify and the binds that follow it.
        ScanForDevicesModel model = activity.arrayList.get(i);
        ((TextView) holder.itemView.findViewById(R.id.tv_deviceName)).setText(model.getDeviceName());
        ((TextView) holder.itemView.findViewById(R.id.tv_deviceIp)).setText(model.getIpAddress());
        ((TextView) holder.itemView.findViewById(R.id.tv_deviceMac)).setText(model.getMacAddress());
        ((TextView) holder.itemView.findViewById(R.id.tv_deviceType)).setText(model.getDeviceType());
    }
}
