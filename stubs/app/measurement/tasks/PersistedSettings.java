package app.measurement.tasks;

import android.content.SharedPreferences;
import android.util.SparseArray;

/** Stand-in for Firebase Analytics' persisted settings, plain: over its SharedPreferences. */
public class PersistedSettings {
    public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;
    public final SharedPreferences preferences;
    public final SparseArray<Long> triggerTimestamps = new SparseArray<>();
    public final LongValue sessionIdStore = new LongValue();
    public long lastActiveMillis;

    public PersistedSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SparseArray getTriggerTimestamps() {
        return triggerTimestamps;
    }

    public ConsentStatus getConsent() {
        return ConsentStatus.fromString(preferences.getString("consent_settings", null));
    }

    public boolean isSessionTimedOut(long now) {
        return now - lastActiveMillis > SESSION_TIMEOUT_MILLIS;
    }

    public void checkOnWorkerThread() {
    }

    public ConsentSettings getDmaConsentSettings() {
        return new ConsentSettings(preferences.getInt("dma_consent_source", 100), preferences.getString("dma_consent_settings", null));
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
