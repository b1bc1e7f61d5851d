package app.measurement.tasks;

/** Stand-in for Firebase Analytics' network component, plain: its first-start time. */
public final class NetworkComponent extends ScheduleComponent {
    public final LongValue startTimeStore = new LongValue();

    public NetworkComponent(UploadController controller) {
        super(controller);
    }
}
