package app.measurement.tasks;

import android.util.Log;

/** Stand-in for Firebase Analytics' logger (not rebuilt): each channel writes to Android's log. */
public class Logger {
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel verboseLog = new Channel(Log.VERBOSE);
    public final Channel verbose = verboseLog;
    public final Channel debugLog = debug;
    public final Channel warningLog = warning;
    public final Channel errorLog = new Channel(Log.ERROR);
    public final Channel infoLog = new Channel(Log.INFO);
    public final Channel traceLog = new Channel(Log.VERBOSE);

    /** A value as it may be logged. */
    public static Object safeValue(Object value) {
        return value;
    }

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

        public void logValues(Object first, Object second, String message) {
            log(message + ": " + first + ", " + second);
        }

        public void logThreeValues(String message, Object first, Object second, Object third) {
            log(message + ": " + first + ", " + second + ", " + third);
        }
    }
}
