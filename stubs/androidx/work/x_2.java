// Stand-in for WorkManager's PeriodicWorkRequest.Builder (name as the build left it): a = addTag, b = build, c = the WorkSpec.
package androidx.work;

import java.util.concurrent.TimeUnit;

public class x_2 {
    /** WorkManager's shortest period. */
    static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    public final WorkSpec c;

    public x_2(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
        c = new WorkSpec(workerClass);
        c.intervalMillis = Math.max(unit.toMillis(repeatInterval), MIN_PERIODIC_INTERVAL_MILLIS);
    }

    /** Sets the initial delay to none, counted in the given unit; the first run is due at once. */
    public x_2 e(TimeUnit unit) {
        return this;
    }

    public x_2 a(String tag) {
        c.tags.add(tag);
        return this;
    }

    public y_2 b() {
        return new y_2(c);
    }
}
