package app.measurement.tasks;

import java.util.Set;
import java.util.concurrent.Executor;

/** Stand-in for Firebase Analytics' service holder (not rebuilt): its logger, flags and task runner. */
public class MeasurementServices {
    public final Logger logger;
    public final Config config;
    public final TriggerManager triggerManager;
    public final SessionIdService sessionIdService = new SessionIdService();

    public MeasurementServices(Logger logger, Set<String> enabledFlags, Executor worker) {
        this.logger = logger;
        this.config = new Config(enabledFlags);
        this.triggerManager = new TriggerManager(worker);
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void verifyComponent(Object component) {
        checkInitialized(component);
    }

    public static void verifyService(Object service) {
        checkInitialized(service);
    }

    public static void verifyLogger(Object logger) {
        checkInitialized(logger);
    }

    public static final class Config {
        private final Set<String> enabledFlags;

        Config(Set<String> enabledFlags) {
            this.enabledFlags = enabledFlags;
        }

        public boolean isEnabled(String appId, String flag) {
            return enabledFlags.contains(flag);
        }

        public boolean isEnabled(String appId, FlagValue flag) {
            return enabledFlags.contains(flag.name);
        }
    }

    public static final class TriggerManager {
        private final Executor worker;

        TriggerManager(Executor worker) {
            this.worker = worker;
        }

        public void runTask(Runnable task) {
            worker.execute(task);
        }
    }
}
