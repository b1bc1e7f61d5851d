package core;

/** Stand-in for Kotlin's Unit as a Java coroutine body returns it (name as the code uses it). */
public final class SuspendMarker {
    public static final SuspendMarker INSTANCE = new SuspendMarker();
    public static final SuspendMarker instance = INSTANCE;
    public static final SuspendMarker UNIT = INSTANCE;

    private SuspendMarker() {
    }
}
