package app.core;

/** Stand-in for Kotlin's Unit as a Java coroutine body returns it (name as the code uses it). */
public final class SuspendMarker {
    public static final SuspendMarker INSTANCE = new SuspendMarker();

    private SuspendMarker() {
    }
}
