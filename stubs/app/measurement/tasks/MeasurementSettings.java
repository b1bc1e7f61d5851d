package app.measurement.tasks;

/** Stand-in for Firebase Analytics' app settings, plain: app id and one current value. */
public class MeasurementSettings {
    public String appId;
    public String currentValue;
    public int changes;

    public void onValueChanged() {
        changes++;
    }

    public String getAppId() {
        return appId;
    }
}
