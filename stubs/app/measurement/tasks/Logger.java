package app.measurement.tasks;

import android.util.Log;

/** Stand-in for Firebase Analytics' logger (not rebuilt): each channel writes to Android's log. */
public class Logger {
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel verboseLog = new Channel(Log.VERBOSE);
    public final Channel verbose = verboseLog;

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
