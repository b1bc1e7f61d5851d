package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import chartdata.ChartDataHolder;
import chartdata.LineData;
import chartdata.LineDataSet;

/**
 * Stand-in for MPAndroidChart's LineChart: keeps its data (LineData, or the same under the name
 * ChartDataHolder) and shows the newest value of its first line as its text.
 */
public class LineChart extends TextView {
    private Object data;
    private float visibleXRangeMaximum;
    private float viewX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        String newest = "";
        if (data instanceof ChartDataHolder && ((ChartDataHolder) data).getTotalPointCount() > 0) {
            newest = String.valueOf(Math.round(((ChartDataHolder) data).newest().y));
        } else if (data instanceof LineData) {
            LineDataSet set = ((LineData) data).getDataSetByIndex(0);
            if (set != null && set.getEntryCount() > 0) {
                newest = String.valueOf(Math.round(set.getEntryForIndex(set.getEntryCount() - 1).getY()));
            }
        }
        setText(newest);
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    /**
     * Only stores x, unlike MPAndroidChart, whose moveViewToX scrolls the chart there.
     */
    public void moveViewToX(float x) {
        viewX = x;
    }

    public void setDescription(Object description) {
    }
}
