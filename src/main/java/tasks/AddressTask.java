package tasks;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanForDeviceActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.ScanForDevicesModel;

/**
 * Probes one address of the device scan; a host that answers is added to the list on the UI
 * thread. The latch is counted down whatever the answer.
 */
public final class AddressTask implements Runnable {
    public final String ip;
    public final ScanForDeviceActivity activity;
    public final CountDownLatch latch;
    public final int mode;

    public AddressTask(String ip, ScanForDeviceActivity activity, CountDownLatch latch, int mode) {
        this.ip = ip;
        this.activity = activity;
        this.latch = latch;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            InetAddress address = InetAddress.getByName(ip);
            if (address.isReachable(1000)) {
                String mac = ScanForDeviceActivity.getMacFromIp(ip);
                // The canonical name needs a reverse lookup, which can block, and it falls back to
                // the address text.
                ScanForDevicesModel model = new ScanForDevicesModel(ip, address.getCanonicalHostName(), mac == null ? "Unknown MAC" : mac, "Device", "", "");
                // The list, adapter and count are changed only on the UI thread.
                activity.runOnUiThread(() -> {
                    activity.arrayList.add(model);
                    activity.adapter.notifyDataSetChanged();
                    activity.binding.tvDeviceCount.setText(activity.arrayList.size() + " Devices Found");
                });
            }
        } catch (Exception e) {
            // an address that cannot be probed is not listed
        } finally {
            // In finally, so the latch reaches zero even when a probe throws; otherwise
            // ActionRunnable mode 20 would wait forever.
            latch.countDown();
        }
    }
}
