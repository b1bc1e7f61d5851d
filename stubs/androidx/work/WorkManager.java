// Stand-in for WorkManager: one runner per application.
package androidx.work;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class WorkManager extends WorkRunner {
    private static WorkManager instance;

    protected WorkManager(Context context) {
        super(context);
    }

    /** Applications whose runner was replaced by a newer application's. */
    private static final Set<Context> replaced = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * One per application; a new application (a new test) gets a new one and the old one stops.
     * A thread of a replaced application, ending late, gets a stopped one and leaves the new one be.
     */
    public static synchronized WorkManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (replaced.contains(app)) {
            WorkManager stopped = new WorkManager(app);
            stopped.shutdown();
            return stopped;
        }
        if (instance == null || instance.getContext() != app) {
            if (instance != null) {
                instance.shutdown();
                replaced.add(instance.getContext());
            }
            instance = new WorkManager(app);
        }
        return instance;
    }

    public void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        // The policy is ignored; KEEP always applies.
        enqueueUniquePeriodic(uniqueWorkName, request);
    }

    public void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        // The policy is ignored; REPLACE always applies.
        enqueueUnique(uniqueWorkName, request);
    }

    public void cancelUniqueWork(String uniqueWorkName) {
        cancelUnique(uniqueWorkName);
    }
}
