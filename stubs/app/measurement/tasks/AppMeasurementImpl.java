package app.measurement.tasks;

import java.util.ArrayList;
import java.util.List;

import events.EventInterceptor;
import session.SessionComponent;

/** Stand-in for Firebase Analytics' main component, plain: its services, settings and trigger queue; nothing is sent. */
public class AppMeasurementImpl extends BaseComponent {
    public final MeasurementServices services;
    public final PersistedSettings settings;
    public final ScreenTracker screenTracker;
    public final SessionComponent sessionComponent;
    public final List<TriggerUri> pendingTriggerUris = new ArrayList<>();
    public EventInterceptor eventInterceptor;
    public Boolean enabled;
    public boolean triggerRegistrationPending;
    public boolean backgroundRestricted;
    public int triggerRetryDelaySeconds = 1;
    public RetryScheduler retryScheduler;

    public AppMeasurementImpl(MeasurementServices services, PersistedSettings settings, ScreenTracker screenTracker) {
        this.services = services;
        this.settings = settings;
        this.screenTracker = screenTracker;
        this.sessionComponent = new SessionComponent(settings, services.logger);
    }

    public void checkOnWorkerThread() {
        screenTracker.checkOnWorkerThread();
    }

    public void checkInitialized() {
    }

    public PersistedSettings getSettings() {
        return settings;
    }

    public List<TriggerUri> getPendingTriggerUris() {
        return pendingTriggerUris;
    }

    /** The measurement service is not rebuilt: queued trigger URIs stay queued. */
    public void processTriggerQueue() {
    }

    public SessionComponent getSessionComponent() {
        return sessionComponent;
    }

    public void applyEnabledState(Boolean enabled, boolean persist) {
        this.enabled = enabled;
    }

    public Logger getLogger() {
        return services.logger;
    }

    public ScreenTracker getScreenTracker() {
        return screenTracker;
    }

    public MeasurementServices.Config getConfig() {
        return services.config;
    }
}
