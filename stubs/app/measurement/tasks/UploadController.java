package app.measurement.tasks;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase Analytics' upload controller, plain: a local store, stored consents and apps, a logger. */
public class UploadController {
    public final ClientService store = new ClientService();
    public final Map<String, ConsentStatus> consents = new HashMap<>();
    public final Map<String, AppInfo> apps = new HashMap<>();
    public final Logger logger = new Logger();

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Called on the main thread");
        }
    }

    public Object loadBundle(String packageName) {
        return apps.get(packageName);
    }

    public ConsentStatus getConsent(String packageName) {
        ConsentStatus consent = consents.get(packageName);
        return consent != null ? consent : new ConsentStatus(true);
    }

    public AppInfo loadApp(AppInfo appInfo) {
        AppInfo stored = apps.get(appInfo.packageName);
        return stored != null ? stored : appInfo;
    }

    public Logger getLogger() {
        return logger;
    }
}
