// Stand-in for WorkManager (name as the build left it): o = getInstance, n = enqueueUniquePeriodicWork, f = enqueueUniqueWork, l = cancelUniqueWork.
package app.database.schema;

import android.content.Context;

import androidx.work.WorkRunner;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class k_2 extends WorkRunner {
    private static k_2 instance;

    protected k_2(Context context) {
        super(context);
    }

    /** Applications whose runner was replaced by a newer application's. */
    private static final Set<Context> replaced = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * One per application; a new application (a new test) gets a new one and the old one stops.
     * A thread of a replaced application, ending late, gets a stopped one and leaves the new one be.
     */
    public static synchronized k_2 o(Context context) {
        Context app = context.getApplicationContext();
        if (replaced.contains(app)) {
            k_2 stopped = new workscheduling.WorkScheduler(app);
            stopped.shutdown();
            return stopped;
        }
        if (instance == null || instance.getContext() != app) {
            if (instance != null) {
                instance.shutdown();
                replaced.add(instance.getContext());
            }
            instance = new workscheduling.WorkScheduler(app);
        }
        return instance;
    }

    public void n(String uniqueWorkName, androidx.work.y_2 request) {
        enqueueUniquePeriodic(uniqueWorkName, request);
    }

    public void f(String uniqueWorkName, androidx.work.OneTimeWorkRequest request) {
        enqueueUnique(uniqueWorkName, request);
    }

    public void l(String uniqueWorkName) {
        cancelUnique(uniqueWorkName);
    }
}
