package app.measurement.tasks;

/** Stand-in for Firebase Analytics' component base, plain: its app settings. */
public class BaseComponent {
    public final MeasurementSettings measurementSettings = new MeasurementSettings();

    public MeasurementSettings getMeasurementSettings() {
        return measurementSettings;
    }
}
