package androidx.work;

import android.util.Log;

/** Stand-in for WorkManager's Logger (name as the build left it): i() = get, f = debug. */
public final class p_2 {
    private static final p_2 INSTANCE = new p_2();

    public static p_2 i() {
        return INSTANCE;
    }

    public void f(String tag, String message) {
        Log.d(tag, message);
    }
}
