package logging;

import android.util.Log;

/** Stand-in for Lottie's Logger (name as the code uses it): warnings go to Android's log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void warning(String message, Throwable error) {
        Log.w("LOTTIE", message, error);
    }
}
