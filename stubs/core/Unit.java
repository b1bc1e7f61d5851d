package core;

/** Stand-in for Kotlin's Unit as a Java coroutine body returns it (name as the code uses it). */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
