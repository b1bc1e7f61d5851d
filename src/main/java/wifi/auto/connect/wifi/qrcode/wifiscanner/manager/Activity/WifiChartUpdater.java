package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;

import app.wifi.Scheduler;
import chartdata.ChartDataHolder;
import chartdata.ChartPoint;
import chartdata.LineDataHolder;
import chartdata.LineSeries;
import chartutils.DisplayUnits;
import compat.ResourceCompat;
import intrinsics.NullChecks;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * Mode 0 drives the interference screen, any other mode the signal meter; the target must be the
 * matching activity type or the cast fails.
 */
public final class WifiChartUpdater implements Runnable {
    public final int mode;
    public final Scheduler target;

    public WifiChartUpdater(Scheduler scheduler, int mode) {
        this.mode = mode;
        this.target = scheduler;
    }

    // Adds the current RSSI to the chart and schedules itself again one second later
    @Override // java.lang.Runnable
    public final void run() {
        // Each call adds one point and posts itself again, so it keeps sampling until the handler
        // callbacks are removed.
        int currentMode = this.mode;
        Scheduler scheduler = this.target;
        switch (currentMode) {
            default:
                SignalStrengthMeterActivity signalStrengthMeterActivity = (SignalStrengthMeterActivity) scheduler;
                WifiManager wifiManager2 = signalStrengthMeterActivity.wifiManager;
                if (wifiManager2 == null) {
                    NullChecks.throwUninitializedProperty("wifiManager");
                    throw null;
                }
                WifiInfo connectionInfo2 = wifiManager2.getConnectionInfo();
                NullChecks.checkExpressionNotNull(connectionInfo2, "getConnectionInfo(...)");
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
                        Drawable fillDrawable = ResourceCompat.getDrawable(signalStrengthMeterActivity, R.drawable.custom_chart_bottom);
                        series2.fillDrawable = fillDrawable;
                        series2.drawFilled = true;
                        // -65536 is opaque red as an ARGB int and -256 is opaque yellow.
                        series2.highlightColor = -65536;
                        series2.drawValues = false;
                        // The circle radius is given in dp and converted to pixels for the current
                        // screen.
                        series2.circleRadius = DisplayUnits.dpToPx(10.0f);
                        // The colour list is created if missing and then cleared, so it holds only
                        // the single colour added next.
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
                Handler handler2 = signalStrengthMeterActivity.handler;
                // A missing handler throws instead of silently stopping the sampling.
                if (handler2 != null) {
                    handler2.postDelayed(this, 1000L);
                    return;
                } else {
                    NullChecks.throwUninitializedProperty("handler");
                    throw null;
                }
        }
    }
}
