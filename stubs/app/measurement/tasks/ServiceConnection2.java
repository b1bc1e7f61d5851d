package app.measurement.tasks;

/** Stand-in for Firebase Analytics' measurement-service connection (not rebuilt): its tracker. */
public class ServiceConnection2 {
    public final ScreenTracker tracker;

    public ServiceConnection2(ScreenTracker tracker) {
        this.tracker = tracker;
    }
}
