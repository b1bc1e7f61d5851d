package app;

import java.util.Set;

import scheduling.ConfigValue;

/** Stand-in for datatransport's SchedulerConfig.ConfigValue.Builder (name as the code uses it). */
public class ConfigValueBuilder {
    public Set flags;
    public long delta;
    public long maxAllowedDelay;

    public ConfigValueBuilder(int kind) {
    }

    public ConfigValue build() {
        return new ConfigValue(delta, maxAllowedDelay, flags);
    }
}
