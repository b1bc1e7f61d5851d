package persistence;

/** Stand-in for datatransport's EventStore (type only). */
public interface EventStorage {
}
