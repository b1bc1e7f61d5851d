package app.measurement.tasks;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Firebase Analytics' delayed retry: runs the owner's trigger queue again after the delay. */
public final class RetryScheduler {
    public final AppMeasurementImpl owner;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RetryScheduler(AppMeasurementImpl owner, MeasurementServices services, int unused) {
        this.owner = owner;
    }

    public void schedule(long delayMillis) {
        handler.postDelayed(owner::processTriggerQueue, delayMillis);
    }
}
