package intrinsics;

/** Stand-in for Kotlin's CoroutineSingletons (name as the code uses it). */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
