// Stand-in for WorkManager's WorkSpec: the worker class, input, constraints and period of one request.
package androidx.work;

import java.util.UUID;

public class WorkSpec {
    public final UUID id = UUID.randomUUID();
    public final Class<? extends ListenableWorker> workerClass;
    public Data input = new Data(new java.util.HashMap<String, Object>());
    Constraints constraints = new Constraints.Builder().build();
    public long intervalMillis;
    public final java.util.Set<String> tags = new java.util.HashSet<>();

    WorkSpec(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }
}
