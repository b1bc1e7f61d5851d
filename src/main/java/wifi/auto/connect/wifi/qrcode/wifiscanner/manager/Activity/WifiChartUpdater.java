/*
 * Self-repeating sampler that appends the current Wi-Fi RSSI to a live line chart once per second.
 * The mode decides which screen the scheduler is: 0 casts it to WifiInterferenceDetailsActivity
 * and any other value to SignalStrengthMeterActivity, so a mode that does not match the scheduler
 * fails with ClassCastException. Each run reads fresh connection info into the activity, creates
 * the dBm series on the first sample, adds a point, refreshes and scrolls the chart, and then
 * reposts itself on the activity's handler 1000 ms later.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.internal.ads.ad0;

import java.util.ArrayList;

import app.wifi.Scheduler;
import chartdata.ChartDataHolder;
import chartdata.ChartPoint;
import chartdata.LineDataHolder;
import chartdata.LineSeries;
import chartutils.DisplayUnits;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

public final class WifiChartUpdater implements Runnable {
    public final int mode;
    /**
     * Declared as Scheduler but cast to a concrete activity in run(), the type chosen by mode.
     */
    public final Scheduler target;

    public WifiChartUpdater(Scheduler scheduler, int mode) {
        this.mode = mode;
        this.target = scheduler;
    }

    // Adds the current RSSI to the chart and schedules itself again one second later
    @Override // java.lang.Runnable
    public final void run() {
        int currentMode = this.mode;
        Scheduler scheduler = this.target;
        switch (currentMode) {
            case 0:
                WifiInterferenceDetailsActivity wifiInterferenceDetailsActivity = (WifiInterferenceDetailsActivity) scheduler;
                WifiManager wifiManager = wifiInterferenceDetailsActivity.wifiManager;
                if (wifiManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
                    throw null;
                }
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                Intrinsics.checkNotNullExpressionValue(connectionInfo, "getConnectionInfo(...)");
                wifiInterferenceDetailsActivity.wifiInfo = connectionInfo;
                // The RSSI comes from the connection info just read, not from an older stored
                // copy.
                int rssi = connectionInfo.getRssi();
                ad0 chartBinding = wifiInterferenceDetailsActivity.binding;
                if (chartBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ChartDataHolder chartData = (LineDataHolder) ((LineChart) chartBinding.b).getData();
                // When the chart has no data object yet, no point is added, but the runnable is
                // still reposted below, so sampling tries again every second.
                if (chartData != null) {
                    LineSeries series = (LineSeries) chartData.getSeries(0);
                    // The series is created on the first sample only; later runs find it at index
                    // 0 and reuse it.
                    if (series == null) {
                        series = new LineSeries("dBm");
                        series.applyLineStyle();
                        series.applyColorStyle();
                        series.mode = 3;
                        series.drawCircles = false;
                        chartData.addSeries(series);
                    }
                    // The x value is the series point count before adding, so samples land at x =
                    // 0, 1, 2 and so on; the fourth sample gets x = 3.
                    chartData.addPoint(new ChartPoint(series.getPointCount(), rssi));
                    // Recalculating, notifying the data and then the chart, in this order, lets
                    // the chart pick up the new point and rescale.
                    chartData.recalculate();
                    chartData.notifyChanged();
                    ad0 chartBinding2 = wifiInterferenceDetailsActivity.binding;
                    if (chartBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) chartBinding2.b).notifyDataSetChanged();
                    ad0 chartBinding3 = wifiInterferenceDetailsActivity.binding;
                    if (chartBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) chartBinding3.b).setVisibleXRangeMaximum(10.0f);
                    ad0 chartBinding4 = wifiInterferenceDetailsActivity.binding;
                    if (chartBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) chartBinding4.b).moveViewToX(chartData.getTotalPointCount());
                    ad0 chartBinding5 = wifiInterferenceDetailsActivity.binding;
                    if (chartBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) chartBinding5.b).setDescription(null);
                }
                Handler handler = wifiInterferenceDetailsActivity.handler;
                Intrinsics.checkNotNull(handler);
                // Reposting at the end of every run, even when no point was added, is what keeps
                // the loop going; nothing in this method stops it.
                handler.postDelayed(this, 1000L);
                return;
            default:
                // Any mode other than 0 takes this branch, which samples the same way for the
                // signal meter screen but styles a newly created series further.
                SignalStrengthMeterActivity signalStrengthMeterActivity = (SignalStrengthMeterActivity) scheduler;
                WifiManager wifiManager2 = signalStrengthMeterActivity.wifiManager;
                if (wifiManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
                    throw null;
                }
                WifiInfo connectionInfo2 = wifiManager2.getConnectionInfo();
                Intrinsics.checkNotNullExpressionValue(connectionInfo2, "getConnectionInfo(...)");
                signalStrengthMeterActivity.wifiInfo = connectionInfo2;
                int rssi2 = signalStrengthMeterActivity.getWifiInfo().getRssi();
                ChartDataHolder chartData2 = (LineDataHolder) ((LineChart) signalStrengthMeterActivity.getBinding().lineChart).getData();
                if (chartData2 != null) {
                    LineSeries series2 = (LineSeries) chartData2.getSeries(0);
                    if (series2 == null) {
                        series2 = new LineSeries("dBm");
                        series2.applyLineStyle();
                        series2.applyColorStyle();
                        series2.mode = 3;
                        series2.drawCircles = false;
                        // This series is also drawn filled with the custom_chart_bottom drawable
                        // at fill alpha 80, with values hidden and a cubic intensity of 0.2; these
                        // settings are applied once, when the series is created.
                        Drawable fillDrawable = ContextCompat.getDrawable(signalStrengthMeterActivity, R.drawable.custom_chart_bottom);
                        series2.fillDrawable = fillDrawable;
                        series2.drawFilled = true;
                        series2.highlightColor = -65536;
                        series2.drawValues = false;
                        series2.circleRadius = DisplayUnits.dpToPx(10.0f);
                        // circleColors can be null on a fresh series, so a list is made before it
                        // is cleared and given one colour, leaving exactly one circle colour.
                        if (series2.circleColors == null) {
                            series2.circleColors = new ArrayList<>();
                        }
                        series2.circleColors.clear();
                        series2.circleColors.add(-256);
                        series2.cubicIntensity = 0.2f;
                        series2.fillAlpha = 80;
                        chartData2.addSeries(series2);
                    }
                    chartData2.addPoint(new ChartPoint(series2.getPointCount(), rssi2));
                    chartData2.recalculate();
                    chartData2.notifyChanged();
                    ((LineChart) signalStrengthMeterActivity.getBinding().lineChart).notifyDataSetChanged();
                    ((LineChart) signalStrengthMeterActivity.getBinding().lineChart).setVisibleXRangeMaximum(10.0f);
                    ((LineChart) signalStrengthMeterActivity.getBinding().lineChart).moveViewToX(chartData2.getTotalPointCount());
                    ((LineChart) signalStrengthMeterActivity.getBinding().lineChart).setDescription(null);
                }
                // Unlike the other branch, a null handler here throws
                // UninitializedPropertyAccessException naming handler instead of failing a plain
                // null check.
                Handler handler2 = signalStrengthMeterActivity.handler;
                if (handler2 != null) {
                    handler2.postDelayed(this, 1000L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                }
        }
    }
}
