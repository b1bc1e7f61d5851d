// Stand-in for a merged name the build left in kotlin.reflect (s); here Play services' GeofenceStatusCodes.getStatusCodeString (n) and kotlinx-coroutines' handleCoroutineException (o).
package kotlin.reflect;

public final class s {
    public static String n(int statusCode) {
        return "unknown status code: " + statusCode;
    }

    /** kotlinx-coroutines' handleCoroutineException: hands the error to the thread's uncaught-exception handler. */
    public static void o(Object context, Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
