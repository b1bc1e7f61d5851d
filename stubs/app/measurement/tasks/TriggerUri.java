package app.measurement.tasks;

/** Stand-in for Firebase Analytics' trigger URI, plain: uri, source and timestamp. */
public final class TriggerUri {
    public final String uri;
    public final int source;
    public final long timestamp;

    public TriggerUri(String uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }
}
