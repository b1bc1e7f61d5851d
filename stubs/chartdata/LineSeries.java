// Stand-in for MPAndroidChart's LineDataSet (name as the code uses it): a labelled list of points and its style.
package chartdata;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class LineSeries {
    public final String label;
    public final List<ChartPoint> points = new ArrayList<>();
    public int mode;
    public boolean drawCircles = true;
    public Drawable fillDrawable;
    public boolean drawFilled;
    public int highlightColor;
    public boolean drawValues = true;
    public float circleRadius;
    public List<Integer> circleColors;
    public float cubicIntensity;
    public int fillAlpha;

    public LineSeries(String label) {
        this.label = label;
    }

    /** Line width and highlight lines: drawing only. */
    public void applyLineStyle() {
    }

    /** Colours: drawing only. */
    public void applyColorStyle() {
    }

    public int getPointCount() {
        return points.size();
    }
}
