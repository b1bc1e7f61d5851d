package chartdata;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet (name as the code uses it): a labelled list of points and how it is drawn. */
public class LineDataSet {
    public final String label;
    public int lineMode;
    public boolean drawValues = true;
    public float lineWidth = 1f;
    public boolean drawFilled;
    private final List<Entry> entries = new ArrayList<>();

    public LineDataSet(String label) {
        this.label = label;
    }

    public void applyLineStyle() {
        lineWidth = 2f;
    }

    public void applyFillStyle() {
        drawFilled = true;
    }

    public void addEntry(Entry entry) {
        entries.add(entry);
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }
}
