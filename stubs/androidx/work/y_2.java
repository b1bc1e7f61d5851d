// Stand-in for WorkManager's PeriodicWorkRequest (name as the build left it).
package androidx.work;

public class y_2 extends WorkRequest {
    y_2(WorkSpec spec) {
        super(spec);
    }
}
