package s5;

import android.util.Log;

/** Stand-in for AdMob's client logger (name as the build left it), writing to the Android log. */
public final class g0_2 {
    private g0_2() {
    }

    public static void g(String message) {
        Log.w("Ads", message);
    }

    public static void j(String message) {
        Log.w("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
