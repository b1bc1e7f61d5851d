package coroutines;

/** Stand-in: Kotlin's Continuation under another name the code uses (see continuations.Continuation). */
public interface Continuation extends continuations.Continuation {
}
