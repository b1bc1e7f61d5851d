package app.measurement.tasks;

/** Stand-in for Firebase Analytics' flag names (not rebuilt). */
public final class Flags {
    public static final String TRIGGERS_ENABLED = "measurement.triggers.enabled";

    private Flags() {
    }
}
