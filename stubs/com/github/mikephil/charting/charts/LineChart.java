// Stand-in for MPAndroidChart's LineChart: keeps its data and shows the newest value as its text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import chartdata.ChartDataHolder;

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
        ChartDataHolder holder = data instanceof ChartDataHolder ? (ChartDataHolder) data : null;
        setText(holder == null || holder.getTotalPointCount() == 0 ? "" : String.valueOf(Math.round(holder.newest().y)));
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void moveViewToX(float x) {
        viewX = x;
    }

    public void setDescription(Object description) {
    }
}
