package callbacks;

import android.database.Cursor;

import java.util.Map;

import metrics.MacAddressQuery;
import metrics.MetricsSnapshot;
import persistence.LocalEventStore;
import persistence.StoreFunction;

/** Stand-in for datatransport's dropped-events reader, plain: counts per log source into a MetricsSnapshot. */
public final class DroppedEventsReader implements StoreFunction {
    public final Map counts;
    public final MacAddressQuery metrics;

    public DroppedEventsReader(LocalEventStore store, Map counts, MacAddressQuery metrics, int unused) {
        this.counts = counts;
        this.metrics = metrics;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            Long previous = (Long) counts.get(source);
            counts.put(source, (previous == null ? 0L : previous) + cursor.getLong(2));
        }
        return new MetricsSnapshot(counts);
    }
}
