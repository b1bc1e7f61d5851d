package runnables;

import android.view.View;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.CountDownLatch;

import databinding.RunDiagnosticsBinding;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.RunDiagnosticsActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanDeviceUiUpdater;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.ScanForDeviceActivity;

/**
 * One runnable type serving several posted actions, chosen by mode. 19: shows the ip-api reply on
 * the diagnostics screen (a null reply means the lookup failed) and ends the run. 20: waits until
 * every probe of the device scan is done, then finishes the scan on the UI thread.
 */
public class ActionRunnable implements Runnable {
    public final Object target;
    public final int mode;
    public final Object value;

    public ActionRunnable(Object target, int mode, Object value) {
        this.target = target;
        this.mode = mode;
        this.value = value;
    }

    @Override
    public void run() {
        switch (mode) {
            case 19:
                RunDiagnosticsActivity activity = (RunDiagnosticsActivity) target;
                JsonObject json = (JsonObject) value;
                RunDiagnosticsBinding binding = activity.binding;
                // ip-api answers "fail" for an address it cannot place, with the address still in "query".
                boolean found = json != null && "success".equals(text(json, "status"));
                // "query" is read even when the lookup fails, so the address is still shown.
                String ip = json == null ? null : text(json, "query");
                binding.tvPublicIp.setText(ip == null ? "Unknown" : ip);
                String isp = found ? text(json, "isp") : null;
                // An empty isp shows as "Unknown", as a missing one does.
                binding.tvIsp.setText(isp == null || isp.isEmpty() ? "Unknown" : isp);
                binding.pbConnectivity.setVisibility(View.GONE);
                // A reply of any kind means the web page was fetched by name: DNS, the page and the
                // connection all worked.
                int reached = json != null ? 0 : 8;
                // reached is View.VISIBLE (0) after a reply and View.GONE (8) without one, so with
                // no reply the done icons stay hidden.
                binding.ivConnectivityDone.setVisibility(reached);
                binding.pbDns.setVisibility(View.GONE);
                binding.ivDnsDone.setVisibility(reached);
                binding.pbWebpage.setVisibility(View.GONE);
                binding.ivWebpageDone.setVisibility(reached);
                binding.tvWebpage.setText(json != null ? "ip-api.com" : "ip-api.com unreachable");
                // Called only after every view above is set.
                activity.finishDiagnostics();
                return;
            default:
                ScanForDeviceActivity scanActivity = (ScanForDeviceActivity) value;
                try {
                    ((CountDownLatch) target).await();
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag, and the scan still finishes with whatever results
                    // have arrived.
                    Thread.currentThread().interrupt();
                }
                scanActivity.runOnUiThread(new ScanDeviceUiUpdater(scanActivity, 2));
        }
    }

    private static String text(JsonObject json, String name) {
        JsonElement element = json.get(name);
        // A JSON null reads as null, while an object or array value makes getAsString throw.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
