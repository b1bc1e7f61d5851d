package ka;

/** Stand-in for Kotlin's CoroutineSingletons (name as the build left it). */
public enum a_2 {
    COROUTINE_SUSPENDED
}
