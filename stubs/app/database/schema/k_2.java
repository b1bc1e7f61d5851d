// Stand-in for WorkManager (name as the build left it): o = getInstance, n = enqueueUniquePeriodicWork, f = enqueueUniqueWork, l = cancelUniqueWork.
package app.database.schema;

import android.content.Context;

import androidx.work.WorkRunner;

public class k_2 extends WorkRunner {
    private static k_2 instance;

    protected k_2(Context context) {
        super(context);
    }

    /** One per application; a new application (a new test) gets a new one and the old one stops. */
    public static synchronized k_2 o(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.getContext() != app) {
            if (instance != null) {
                instance.shutdown();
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
