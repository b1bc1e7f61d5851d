package clock;

/** Stand-in for datatransport's Clock. */
public interface TimeSource {
    long now();
}
