package persistence;

/** Stand-in for datatransport's SQLiteEventStore.Function (name as the code uses it). */
public interface StoreFunction {
    Object apply(Object input);
}
