package h6;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in: Kotlin's Intrinsics under the name the build left it (each member hands on to kotlin-stdlib), merged with Room's CoroutinesRoom.execute (r). */
public final class m_2 {
    private m_2() {
    }

    public static void g(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void f(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** CoroutinesRoom.execute: runs the database call on the caller's thread and returns its result. */
    public static Object r(androidx.room.RoomDatabase database, android.os.CancellationSignal signal, java.util.concurrent.Callable call) throws Exception {
        return call.call();
    }

    public static void E(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
