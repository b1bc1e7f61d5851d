package session;

import app.measurement.tasks.Logger;
import app.measurement.tasks.PersistedSettings;
import clock.Clock;

/** Stand-in for Firebase Analytics' session component, plain: its settings, logger and clock. */
public class SessionComponent {
    public final PersistedSettings settings;
    public final Logger logger;
    public final Clock clock = new Clock();

    public SessionComponent(PersistedSettings settings, Logger logger) {
        this.settings = settings;
        this.logger = logger;
    }

    public PersistedSettings getSettings() {
        return settings;
    }

    public Logger getLogger() {
        return logger;
    }

    public Object getClock() {
        return clock;
    }
}
