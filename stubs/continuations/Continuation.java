package continuations;

/** Stand-in for Kotlin's Continuation as the Java coroutine bodies name it (they only pass it on). */
public interface Continuation {
}
