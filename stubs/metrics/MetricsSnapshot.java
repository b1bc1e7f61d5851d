package metrics;

import java.util.Map;

/** Stand-in for datatransport's ClientMetrics, plain: dropped events per log source. */
public final class MetricsSnapshot {
    public static int initMarker;
    public final Map droppedEvents;

    public MetricsSnapshot(Map droppedEvents) {
        this.droppedEvents = droppedEvents;
    }
}
