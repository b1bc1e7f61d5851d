/*
 * Drives one of two repeating tasks in RunDiagnosticsActivity, chosen by mode, and posts itself
 * again after each run. Mode 0 raises the activity's progress by one every 400 ms, updating the
 * bar and the percent label, and stops posting itself once progress reaches 99. Any other mode
 * samples the current Wi-Fi RSSI once a second and appends it to the chart. Both tasks read and
 * write the activity's fields, and binding must be set before the first run or it throws.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.net.wifi.WifiInfo;

import chartdata.Entry;
import chartdata.LineData;
import chartdata.LineDataSet;
import databinding.RunDiagnosticsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticsTicker implements Runnable {
    public final int mode;
    public final RunDiagnosticsActivity activity;

    public DiagnosticsTicker(RunDiagnosticsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        RunDiagnosticsActivity activity = this.activity;
        switch (i) {
            case 0:
                int progress = activity.progress;
                // At 99 the run returns without posting itself again, so this loop never goes past
                // 99. For example, at 98 it writes 99 and posts once more, and that next run
                // stops.
                if (progress >= 99) break;

                int nextVal = progress + 1;
                activity.progress = nextVal;
                RunDiagnosticsBinding runDiagnosticsBinding = activity.binding;
                if (runDiagnosticsBinding != null) {
                    runDiagnosticsBinding.progressBar.setProgress(nextVal);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                runDiagnosticsBinding = activity.binding;
                if (runDiagnosticsBinding != null) {

                    StringBuilder sb = new StringBuilder();
                    sb.append(activity.progress);
                    sb.append(" %");
                    String str = sb.toString();
                    runDiagnosticsBinding.percentText.setText(str);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Posting to the same handler keeps the 400 ms tick going until the check above
                // ends it.
                activity.progressHandler.postDelayed(this, 400L);
                break;

            default:
                // Any mode other than 0 comes here. The connection info is fetched again and
                // stored on the activity on each tick before its RSSI is read.
                WifiInfo info = activity.getWifiManager().getConnectionInfo();
                Intrinsics.checkNotNullExpressionValue(info, "getConnectionInfo(...)");
                activity.wifiInfo = info;
                float f = (float) activity.getWifiInfo().getRssi();

                RunDiagnosticsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LineData data = (LineData) binding.chart.getData();
                // When the chart has no data yet, the sample is dropped, but the next tick is
                // still posted below.
                if (data != null) {
                    LineDataSet set = (LineDataSet) data.getDataSetByIndex(0);
                    // The first tick with data but no first set creates the "dBm" set, and later
                    // ticks reuse it.
                    if (set == null) {
                        set = new LineDataSet("dBm");
                        set.applyLineStyle();
                        set.applyFillStyle();
                        set.lineMode = 3;
                        set.drawValues = false;
                        data.addDataSet(set);
                    }

                    // The x value is the set's entry count before the add, so samples get x = 0,
                    // 1, 2 and so on, in order.
                    data.addEntry(new Entry(set.getEntryCount(), f));
                    data.notifyDataChanged();

                    binding.chart.notifyDataSetChanged();
                    // Only ten x units are visible, and moveViewToX below keeps the newest samples
                    // in view.
                    binding.chart.setVisibleXRangeMaximum(10f);

                    // The view scrolls to the newest x.
                    float f2 = data.getEntryCount();
                    binding.chart.moveViewToX(f2);

                    binding.chart.setDescription(null);
                }

                // This is posted even when the data is null, so sampling keeps running once per
                // second.
                activity.signalHandler.postDelayed(this, 1000L);

                break;
        }

    }
}
