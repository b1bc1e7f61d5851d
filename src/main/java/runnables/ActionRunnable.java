package runnables;

import java.util.concurrent.CountDownLatch;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanDeviceUiUpdater;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanForDeviceActivity;

/**
 * One Runnable type for several jobs; mode picks the branch. Mode 20: waits until every probe of
 * the device scan is done, then finishes the scan on the UI thread.
 */
public final class ActionRunnable implements Runnable {
    public final Object first;
    public final int mode;
    public final Object second;

    public ActionRunnable(Object first, int mode, Object second) {
        this.first = first;
        this.mode = mode;
        this.second = second;
    }

    @Override
    public final void run() {
        ScanForDeviceActivity activity = (ScanForDeviceActivity) this.second;
        try {
            ((CountDownLatch) this.first).await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        activity.runOnUiThread(new ScanDeviceUiUpdater(activity, 2));
    }
}
