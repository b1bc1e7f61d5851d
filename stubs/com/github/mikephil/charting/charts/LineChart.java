package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import chartdata.Entry;
import chartdata.LineData;
import chartdata.LineDataSet;

/**
 * Stand-in for MPAndroidChart's LineChart: keeps its LineData and draws its first data set as a
 * line over the visible x window (at most setVisibleXRangeMaximum wide, its left side where
 * moveViewToX puts it, kept within the data).
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description;
    private float visibleRange = Float.MAX_VALUE;
    private float lowestVisibleX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        lowestVisibleX = 0;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleRange = range;
        invalidate();
    }

    public void moveViewToX(float x) {
        LineDataSet set = data == null ? null : data.getDataSetByIndex(0);
        float xMax = set == null || set.getEntryCount() == 0 ? 0 : set.getEntryForIndex(set.getEntryCount() - 1).getX();
        lowestVisibleX = Math.max(0, Math.min(x, xMax - visibleRange));
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LineDataSet set = data == null ? null : data.getDataSetByIndex(0);
        if (set == null || set.getEntryCount() == 0 || getWidth() == 0) {
            return;
        }
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            yMin = Math.min(yMin, set.getEntryForIndex(i).getY());
            yMax = Math.max(yMax, set.getEntryForIndex(i).getY());
        }
        float range = Math.min(visibleRange, Math.max(1, set.getEntryForIndex(set.getEntryCount() - 1).getX()));
        float ySpan = Math.max(1, yMax - yMin);
        Path line = new Path();
        boolean first = true;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            float px = (entry.getX() - lowestVisibleX) / range * getWidth();
            float py = getHeight() - (entry.getY() - yMin) / ySpan * getHeight();
            if (first) {
                line.moveTo(px, py);
            } else {
                line.lineTo(px, py);
            }
            first = false;
        }
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(set.lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(line, paint);
        if (set.drawFilled) {
            Path fill = new Path(line);
            fill.lineTo((set.getEntryForIndex(set.getEntryCount() - 1).getX() - lowestVisibleX) / range * getWidth(), getHeight());
            fill.lineTo((set.getEntryForIndex(0).getX() - lowestVisibleX) / range * getWidth(), getHeight());
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(60);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        if (description != null) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(description, 0, getHeight(), paint);
        }
    }
}
