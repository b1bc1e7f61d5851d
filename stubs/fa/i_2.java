package fa;

/** Stand-in for Kotlin's Unit as a Java coroutine body returns it (name as the build left it): a = Unit. */
public final class i_2 {
    public static final i_2 a = new i_2();

    private i_2() {
    }
}
