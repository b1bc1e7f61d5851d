// Stand-in for a name the build left in kotlin.reflect (s): kotlinx-coroutines' handleCoroutineException (o).
package kotlin.reflect;

public final class s {
    /** kotlinx-coroutines' handleCoroutineException: hands the error to the thread's uncaught-exception handler. */
    public static void o(Object context, Throwable error) {
        // Ignores the context's CoroutineExceptionHandler, unlike kotlinx-coroutines.
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
