package app.measurement.tasks;

/** Stand-in for Firebase Analytics' config component, plain: its component provider. */
public final class ConfigComponent {
    public ComponentProvider componentProvider;
}
