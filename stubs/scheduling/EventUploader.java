package scheduling;

/** Stand-in for datatransport's Uploader, plain: its metrics store. */
public final class EventUploader {
    public Object metricsStore;
}
