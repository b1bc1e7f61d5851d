package fa;

/** Stand-in: Kotlin's Unit as a Java coroutine body returns it (name as the code uses it); hands on to kotlin-stdlib. */
public final class SuspendMarker {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private SuspendMarker() {
    }
}
