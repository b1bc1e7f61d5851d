package app.measurement.tasks;

/** Stand-in for a Firebase Analytics result wrapper, plain: the value it wraps. */
public final class BundleResult {
    public final Object value;

    public BundleResult(Object value) {
        this.value = value;
    }
}
