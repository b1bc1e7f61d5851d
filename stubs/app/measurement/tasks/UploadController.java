package app.measurement.tasks;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import clock.Clock;

/** Stand-in for Firebase Analytics' upload controller, plain: a local store, stored consents and apps, a logger. */
public class UploadController {
    public final ClientService store = new ClientService();
    public final Map<String, ConsentStatus> consents = new HashMap<>();
    public final Map<String, AppInfo> apps = new HashMap<>();
    public final Logger logger = new Logger();
    public final Clock clock = new Clock();
    public final ConfigComponent configComponent = new ConfigComponent();
    public ComponentProvider componentProvider;
    public List pendingTasks;
    public UploadListener uploadListener;
    public DatabaseHelper database;
    public NetworkComponent networkComponent;
    public ScheduleComponent scheduleComponent;
    public UploadScheduler uploadScheduler;
    public ServiceComponent serviceComponent;
    public ReceiverComponent receiverComponent;
    public int initializedComponentCount;
    public int expectedComponentCount = 5;
    public boolean initialized;

    public static void checkComponent(Object component) {
        ensureInitialized(component);
    }

    public void ensureReady() {
    }

    public UploadController getWorker() {
        return this;
    }

    /** Runs the queued tasks in order and empties the queue. */
    public void drainPendingTasks() {
        if (pendingTasks == null) {
            return;
        }
        List<Runnable> tasks = new ArrayList<Runnable>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public ConfigComponent getConfigComponent() {
        return configComponent;
    }

    public Object getClock() {
        return clock;
    }

    /** Nothing is uploaded: the measurement service is not rebuilt. */
    public void scheduleUploads() {
    }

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
