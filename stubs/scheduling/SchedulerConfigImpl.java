package scheduling;

import java.util.Map;

import clock.Clock;

/** Stand-in for datatransport's SchedulerConfig: its clock and the config of each priority. */
public final class SchedulerConfigImpl {
    public final Clock clock;
    public final Map configs;

    public SchedulerConfigImpl(Clock clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
