package app.measurement.tasks;

/** Stand-in for a Firebase Analytics upload component, plain: initialize counts it on its controller. */
public class ScheduleComponent {
    public final UploadController controller;

    public ScheduleComponent(UploadController controller) {
        this.controller = controller;
    }

    public void initialize() {
        controller.initializedComponentCount++;
    }
}
