// Stand-in for WorkManager's OneTimeWorkRequest; its Builder is r_2 (the build's name), which holds the body.
package androidx.work;

public class OneTimeWorkRequest extends WorkRequest {
    OneTimeWorkRequest(WorkSpec spec) {
        super(spec);
    }

    public static class Builder extends r_2 {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
        }
    }
}
