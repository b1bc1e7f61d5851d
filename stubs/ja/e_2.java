package ja;

/** Stand-in for Kotlin's Continuation (name as the build left it). */
public interface e_2 {
}
