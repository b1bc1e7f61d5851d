package app.measurement.tasks;

/** Stand-in for a measurement internal (a task's configuration), plain: its data. */
public final class TaskConfig {
    public Object data;
}
