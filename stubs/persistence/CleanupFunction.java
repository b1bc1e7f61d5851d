package persistence;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for datatransport's cleanup step: deletes the events older than the cutoff and gives their count. */
public final class CleanupFunction implements StoreFunction {
    public final LocalEventStore store;
    public final long cutoff;

    public CleanupFunction(LocalEventStore store, long cutoff) {
        this.store = store;
        this.cutoff = cutoff;
    }

    @Override
    public Object apply(Object database) {
        return ((SQLiteDatabase) database).delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
    }
}
