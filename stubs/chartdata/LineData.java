package chartdata;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart's LineData (name as the code uses it): the data sets of a line chart. */
public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void addDataSet(LineDataSet set) {
        dataSets.add(set);
    }

    /** Adds the point to the first data set. */
    public void addEntry(Entry entry) {
        dataSets.get(0).addEntry(entry);
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * Empty here; MPAndroidChart's recomputes the min and max.
     */
    public void notifyDataChanged() {
    }
}
