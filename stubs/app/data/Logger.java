package app.data;

import android.util.Log;

/** Stand-in for AdMob's logger, writing to the Android log. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
