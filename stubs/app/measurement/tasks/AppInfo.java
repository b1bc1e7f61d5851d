package app.measurement.tasks;

/** Stand-in for Firebase Analytics' app metadata, plain: package, consent settings, app instance id. */
public class AppInfo {
    public String packageName;
    public String consentSettings;
    public String appInstanceId;

    public String getAppInstanceId() {
        return appInstanceId;
    }
}
