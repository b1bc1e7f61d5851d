package app.measurement.tasks;

/** Stand-in for Firebase Analytics' flag, plain: its name and default value. */
public final class FlagValue {
    public final String name;
    public final Object defaultValue;

    public FlagValue(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get(Object unused) {
        return defaultValue;
    }
}
