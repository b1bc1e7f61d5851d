// Stand-in for WorkManager's Worker: a ListenableWorker whose doWork runs on WorkManager's background executor.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * No startWork here; the runner calls doWork directly.
     */
    public abstract Result doWork();

    /** Only expedited work asks for foreground info; a worker that has none fails the future, as WorkManager's does. */
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        return com.google.common.util.concurrent.Futures.immediateFailedFuture(
                new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for getForegroundInfoAsync()"));
    }
}
