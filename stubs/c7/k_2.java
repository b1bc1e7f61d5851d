// Stand-in for Play services' TaskExecutors (c7.k_2; a = the main thread).
package c7;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
