package app.measurement.tasks;

/** Stand-in for a Firebase Analytics upload component (type and owner only). */
public final class ReceiverComponent {
    public final UploadController controller;

    public ReceiverComponent(UploadController controller) {
        this.controller = controller;
    }
}
