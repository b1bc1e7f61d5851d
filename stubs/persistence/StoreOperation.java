package persistence;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for datatransport's store step 0 (reset the dropped-event counts), plain. */
public final class StoreOperation implements StoreFunction {
    public final LocalEventStore store;
    public final int op;

    public StoreOperation(LocalEventStore store, int op) {
        this.store = store;
        this.op = op;
    }

    @Override
    public Object apply(Object database) {
        ((SQLiteDatabase) database).delete("log_event_dropped", null, null);
        return null;
    }
}
