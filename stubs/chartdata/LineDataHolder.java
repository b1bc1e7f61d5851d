// Stand-in for MPAndroidChart's LineData (name as the code uses it); the body is ChartDataHolder.
package chartdata;

public class LineDataHolder extends ChartDataHolder {
}
