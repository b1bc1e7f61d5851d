package app.measurement.tasks;

/** Stand-in for Firebase Analytics' service binder, plain: its upload controller. */
public final class ServiceBridge {
    public final UploadController controller;

    public ServiceBridge(UploadController controller) {
        this.controller = controller;
    }
}
