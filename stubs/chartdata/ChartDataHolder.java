// Stand-in for MPAndroidChart's ChartData (name as the code uses it): the series of a chart and their bounds.
package chartdata;

import java.util.ArrayList;
import java.util.List;

public class ChartDataHolder {
    private final List<LineSeries> series = new ArrayList<>();
    public float yMin;
    public float yMax;

    public LineSeries getSeries(int index) {
        return index < series.size() ? series.get(index) : null;
    }

    public void addSeries(LineSeries lineSeries) {
        series.add(lineSeries);
        recalculate();
    }

    /** Adds the point to the first series. */
    public void addPoint(ChartPoint point) {
        if (!series.isEmpty()) {
            series.get(0).points.add(point);
        }
    }

    /** Recomputes the y bounds over every point. */
    public void recalculate() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (LineSeries s : series) {
            for (ChartPoint p : s.points) {
                yMin = Math.min(yMin, p.y);
                yMax = Math.max(yMax, p.y);
            }
        }
    }

    public void notifyChanged() {
        recalculate();
    }

    public int getTotalPointCount() {
        int count = 0;
        for (LineSeries s : series) {
            count += s.points.size();
        }
        return count;
    }

    /** The last point added to the first series. */
    public ChartPoint newest() {
        List<ChartPoint> points = series.get(0).points;
        return points.get(points.size() - 1);
    }
}
