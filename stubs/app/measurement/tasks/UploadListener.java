package app.measurement.tasks;

/** Stand-in for a Firebase Analytics upload component (type and owner only). */
public final class UploadListener {
    public final UploadController controller;

    public UploadListener(UploadController controller) {
        this.controller = controller;
    }
}
