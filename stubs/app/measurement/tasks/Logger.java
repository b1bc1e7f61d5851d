package app.measurement.tasks;

import android.util.Log;

/** Stand-in for Firebase Analytics' logger, writing to the Android log. */
public class Logger {
    public final Level verbose = new Level(Log.VERBOSE);

    public static final class Level {
        final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }
    }
}
