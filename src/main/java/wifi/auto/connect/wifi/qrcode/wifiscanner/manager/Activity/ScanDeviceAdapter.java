package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.ScanForDevicesModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * The found devices; reads the activity's list live, since each scan replaces it.
 */
public final class ScanDeviceAdapter extends androidx.recyclerview.widget.f0_2 {
    public final ScanForDeviceActivity activity;
    public boolean isScanning;

    public ScanDeviceAdapter(ScanForDeviceActivity activity) {
        this.activity = activity;
    }

    public void notifyDataSetChanged() {
        d();
    }

    @Override
    public int a() {
        return activity.arrayList.size();
    }

    @Override
    public e1_2 h(RecyclerView parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_scan_device_item, parent, false);
        return new e1_2(view) {
        };
    }

    @Override
    public void g(e1_2 holder, int i) {
        ScanForDevicesModel model = activity.arrayList.get(i);
        ((TextView) holder.a.findViewById(R.id.tv_deviceName)).setText(model.getDeviceName());
        ((TextView) holder.a.findViewById(R.id.tv_deviceIp)).setText(model.getIpAddress());
        ((TextView) holder.a.findViewById(R.id.tv_deviceMac)).setText(model.getMacAddress());
        ((TextView) holder.a.findViewById(R.id.tv_deviceType)).setText(model.getDeviceType());
    }
}
