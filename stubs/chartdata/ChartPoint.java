// Stand-in for MPAndroidChart's Entry (name as the code uses it): one point, x and y.
package chartdata;

public class ChartPoint {
    public final float x;
    public final float y;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
