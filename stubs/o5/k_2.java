package o5;

import android.util.Log;

/** Stand-in for AdMob's service holder (name as the build left it), plain: A.g reports errors to the Android log, A.c utilities. */
public final class k_2 {
    public static final k_2 A = new k_2();
    public final Reporter g = new Reporter();
    public final s5.m0_2 c = new s5.m0_2();

    public static final class Reporter {
        public void e(String where, Throwable error) {
            Log.e("Ads", where, error);
        }

        public void f(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
