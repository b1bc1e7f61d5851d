package app.measurement.tasks;

/** Stand-in for Firebase Analytics' consent settings, plain: analytics storage is granted unless the text says "denied". */
public final class ConsentStatus {
    public final boolean analyticsStorageGranted;

    public ConsentStatus(boolean analyticsStorageGranted) {
        this.analyticsStorageGranted = analyticsStorageGranted;
    }

    public static ConsentStatus fromString(String settings) {
        return new ConsentStatus(settings == null || !settings.contains("denied"));
    }

    public boolean isAnalyticsStorageGranted() {
        return analyticsStorageGranted;
    }
}
