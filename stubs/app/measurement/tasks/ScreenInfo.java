package app.measurement.tasks;

/** Stand-in for Firebase Analytics' screen info, plain. */
public final class ScreenInfo {
    public long screenId;
    public String screenName;
    public String screenClass;
}
