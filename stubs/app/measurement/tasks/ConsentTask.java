package app.measurement.tasks;

/** Stand-in for Firebase Analytics' send-consent task; the measurement service is not rebuilt, so there is nothing to send to. */
public final class ConsentTask implements Runnable {
    public final ScreenTracker tracker;
    public final int kind;

    public ConsentTask(ScreenTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
