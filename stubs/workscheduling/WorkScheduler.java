// Stand-in: WorkManager under the other name the SDK's geofence receiver uses; the body is k_2's.
package workscheduling;

import android.content.Context;

public class WorkScheduler extends app.database.schema.k_2 {
    public WorkScheduler(Context context) {
        super(context);
    }

    public static WorkScheduler getInstance(Context context) {
        return (WorkScheduler) o(context);
    }

    public void cancelWork(String uniqueWorkName) {
        l(uniqueWorkName);
    }

    public void enqueueUniqueWork(String uniqueWorkName, androidx.work.OneTimeWorkRequest request) {
        f(uniqueWorkName, request);
    }
}
