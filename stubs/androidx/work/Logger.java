package androidx.work;

import android.util.Log;

/** Stand-in for WorkManager's Logger. */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        // Always writes; WorkManager's logs debug only when its configured level allows.
        Log.d(tag, message);
    }
}
