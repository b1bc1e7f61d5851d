package persistence;

/** Stand-in for datatransport's ClientHealthMetricsStore (type only). */
public interface MetricsStorage {
}
