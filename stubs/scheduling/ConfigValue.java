package scheduling;

import java.util.Set;

/** Stand-in for datatransport's SchedulerConfig.ConfigValue: delay step, longest delay, required flags. */
public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
