// Stand-in for WorkManager's scheduler and WorkerWrapper: runs enqueued work on a background executor when its network constraint holds.
package androidx.work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WorkRunner {
    /** How often unmet constraints are checked again (WorkManager listens for network changes instead). */
    static final long CONSTRAINT_RECHECK_MILLIS = 1000;

    private final Context context;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("WM.timer"));
    /**
     * Unbounded pool: every ready work runs at once, unlike WorkManager's default fixed pool of a
     * few threads.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(daemon("WM.worker"));
    /**
     * Held only in memory; WorkManager keeps enqueued work in its database across restarts.
     */
    private final Map<String, Work> unique = new HashMap<>();

    protected WorkRunner(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** enqueueUniquePeriodicWork with ExistingPeriodicWorkPolicy.KEEP. */
    public synchronized void enqueueUniquePeriodic(String name, PeriodicWorkRequest request) {
        Work existing = unique.get(name);
        if (existing != null && !existing.state.isFinished()) {
            return;
        }
        start(name, new Work(request.spec, true));
    }

    /** enqueueUniqueWork with ExistingWorkPolicy.REPLACE. */
    public synchronized void enqueueUnique(String name, OneTimeWorkRequest request) {
        cancelUnique(name);
        start(name, new Work(request.spec, false));
    }

    public synchronized void cancelUnique(String name) {
        Work work = unique.remove(name);
        if (work != null) {
            work.cancel();
        }
    }

    /** The states of the unique work of that name (none, or one). */
    public synchronized java.util.List<WorkInfo> getWorkInfosForUniqueWork(String name) {
        // Returned at once; WorkManager returns this list inside a ListenableFuture.
        java.util.List<WorkInfo> infos = new java.util.ArrayList<>();
        Work work = unique.get(name);
        if (work != null) {
            infos.add(new WorkInfo(work.state));
        }
        return infos;
    }

    /** Stops every piece of work (a new application, as in a new test, gets a new runner). */
    public synchronized void shutdown() {
        for (Work work : unique.values()) {
            work.cancel();
        }
        unique.clear();
        timer.shutdownNow();
        executor.shutdownNow();
    }

    private void start(String name, Work work) {
        unique.put(name, work);
        work.schedule(0);
    }

    boolean constraintsMet(Constraints constraints) {
        if (constraints == null || constraints.requiredNetworkType == NetworkType.NOT_REQUIRED) {
            return true;
        }
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        if (active == null || !active.isConnected()) {
            return false;
        }
        if (constraints.requiredNetworkType == NetworkType.UNMETERED) {
            NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
            // Wi-Fi counts as unmetered even without NOT_METERED, unlike WorkManager.
            return capabilities != null ? capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) : !connectivity.isActiveNetworkMetered();
        }
        return true;
    }

    private final class Work {
        final WorkSpec spec;
        final boolean periodic;
        volatile WorkInfo.State state = WorkInfo.State.ENQUEUED;
        volatile ListenableWorker worker;

        Work(WorkSpec spec, boolean periodic) {
            this.spec = spec;
            this.periodic = periodic;
        }

        void schedule(long delayMillis) {
            if (!timer.isShutdown()) {
                timer.schedule(this::tryRun, delayMillis, TimeUnit.MILLISECONDS);
            }
        }

        void tryRun() {
            if (state == WorkInfo.State.CANCELLED) {
                return;
            }
            if (!constraintsMet(spec.constraints)) {
                schedule(CONSTRAINT_RECHECK_MILLIS);
                return;
            }
            state = WorkInfo.State.RUNNING;
            executor.execute(this::run);
        }

        void run() {
            long started = System.currentTimeMillis();
            boolean success;
            try {
                // Only Worker subclasses run; any other ListenableWorker fails the cast and ends
                // FAILED.
                Worker instance = (Worker) spec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(spec.id, spec.input));
                worker = instance;
                ListenableWorker.Result result = instance.doWork();
                success = result != null && result.success;
            } catch (Throwable e) {
                android.util.Log.e("WM-WorkerWrapper", "Work failed: " + spec.workerClass.getName(), e);
                success = false;
            }
            worker = null;
            if (state == WorkInfo.State.CANCELLED) {
                return;
            }
            if (periodic) {
                state = WorkInfo.State.ENQUEUED;
                schedule(Math.max(0, spec.intervalMillis - (System.currentTimeMillis() - started)));
            } else {
                state = success ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED;
            }
        }

        void cancel() {
            state = WorkInfo.State.CANCELLED;
            ListenableWorker running = worker;
            if (running != null) {
                running.stop();
            }
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
