package fa;

/** Stand-in for Kotlin's Unit (name as the build left it): a = Unit.INSTANCE. */
public final class i_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private i_2() {
    }
}
