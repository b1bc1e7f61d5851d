// Stand-in for WorkManager's ListenableWorker: the context, input and stop state of one run.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters params;
    private volatile boolean stopped;

    public ListenableWorker(Context appContext, WorkerParameters params) {
        this.appContext = appContext;
        this.params = params;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final Data getInputData() {
        return params.inputData;
    }

    public final boolean isStopped() {
        return stopped;
    }

    public void onStopped() {
    }

    final void stop() {
        stopped = true;
        onStopped();
    }

    /** Stand-in for ListenableWorker.Result: success or failure of one run. */
    public static class Result {
        final boolean success;

        Result(boolean success) {
            this.success = success;
        }

        /**
         * Only success and failure exist here; WorkManager's Result also has retry and output
         * data.
         */
        public static Result success() {
            return new Result(true);
        }

        public static Result failure() {
            return new Result(false);
        }
    }
}
