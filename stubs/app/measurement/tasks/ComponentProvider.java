package app.measurement.tasks;

/** Stand-in for Firebase Analytics' component provider (type only). */
public interface ComponentProvider {
}
