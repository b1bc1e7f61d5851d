package androidx.fragment.app;

import android.util.Log;

/** Stand-in for AndroidX FragmentManager's logging switch (name as the build left it). */
public final class s0_2 {
    private s0_2() {
    }

    public static boolean H(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
