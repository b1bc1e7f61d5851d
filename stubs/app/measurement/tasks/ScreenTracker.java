package app.measurement.tasks;

import android.content.Context;
import android.os.Looper;

/** Stand-in for Firebase Analytics' service-connection tracker (not rebuilt): holds the bound service. */
public class ScreenTracker {
    public MeasurementServiceBinder service;
    public long lastServiceCallMillis;
    private final Context context;
    private final Logger logger;

    public ScreenTracker(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    public Context getContext() {
        return context;
    }

    public Logger getLogger() {
        return logger;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** The measurement service is not rebuilt: there is nothing to reconnect to. */
    public void onDisconnected() {
    }

    public void handleServiceReset() {
    }

    public boolean isServiceAvailable() {
        return service != null;
    }

    public void checkInitialized() {
    }

    public void runOnService(Runnable task) {
        if (service != null) {
            task.run();
        }
    }

    /** Without a service there is nowhere to send the consent. */
    public void sendConsentSettings(boolean unused) {
    }

    public void recordServiceCall() {
        lastServiceCallMillis = System.currentTimeMillis();
    }
}
