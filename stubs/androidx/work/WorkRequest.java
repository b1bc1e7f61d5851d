// Stand-in for WorkManager's WorkRequest: a WorkSpec ready to enqueue.
package androidx.work;

public abstract class WorkRequest {
    public final WorkSpec spec;

    WorkRequest(WorkSpec spec) {
        this.spec = spec;
    }
}
