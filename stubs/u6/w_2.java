package u6;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for UMP's main-thread handler holder (name as the build left it). */
public final class w_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
