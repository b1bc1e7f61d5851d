package scheduling;

/** Stand-in for datatransport's WorkInitializer, plain: its store and scheduler. */
public final class ContextScheduling {
    public Object eventStore;
    public Object scheduler;
}
