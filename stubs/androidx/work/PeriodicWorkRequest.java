// Stand-in for WorkManager's PeriodicWorkRequest and its Builder.
package androidx.work;

import java.util.concurrent.TimeUnit;

public class PeriodicWorkRequest extends WorkRequest {
    /** WorkManager's shortest period. */
    static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    PeriodicWorkRequest(WorkSpec spec) {
        super(spec);
    }

    public static class Builder {
        final WorkSpec spec;

        /**
         * No flex interval; the period is the only timing kept.
         */
        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
            spec = new WorkSpec(workerClass);
            spec.intervalMillis = Math.max(unit.toMillis(repeatInterval), MIN_PERIODIC_INTERVAL_MILLIS);
        }

        /** The first run is due at once, whatever the delay: the runner has no initial delay. */
        public Builder setInitialDelay(long duration, TimeUnit unit) {
            return this;
        }

        public Builder setConstraints(Constraints constraints) {
            spec.constraints = constraints;
            return this;
        }

        public Builder addTag(String tag) {
            spec.tags.add(tag);
            return this;
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(spec);
        }
    }
}
