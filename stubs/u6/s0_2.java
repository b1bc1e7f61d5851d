package u6;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for UMP's ConsentInformation (name as the build left it). The consent status lives
 * under "consent_status" in the app's preferences; an update here finds consent not required (1)
 * unless a status is already stored.
 */
public final class s0_2 {
    public final Object d = new Object();
    public boolean e;
    public final Store a;

    public s0_2(Context context) {
        a = new Store(context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE));
    }

    public void requestConsentInfoUpdate(Activity activity, Runnable onUpdated) {
        synchronized (d) {
            if (!a.b.contains("consent_status")) {
                a.b.edit().putInt("consent_status", 1).apply();
            }
            e = true;
        }
        w_2.a.post(onUpdated);
    }

    /** A form exists only while consent is required (status 2). */
    public boolean isConsentFormAvailable() {
        synchronized (d) {
            return e && a.b.getInt("consent_status", 0) == 2;
        }
    }

    /** The stored consent values. */
    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences b) {
            this.b = b;
        }
    }
}
