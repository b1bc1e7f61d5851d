package app.measurement.tasks;

/** Stand-in for Firebase Analytics' flag names (not rebuilt). */
public final class Flags {
    public static final String TRIGGERS_ENABLED = "measurement.triggers.enabled";
    public static final FlagValue triggerUriMaxAge = new FlagValue("measurement.trigger_uri.max_age", 30L * 24 * 60 * 60 * 1000);
    public static final FlagValue triggerRetryBackoff = new FlagValue("measurement.trigger_retry_backoff", Boolean.FALSE);
    public static final FlagValue classifyTriggerErrors = new FlagValue("measurement.classify_trigger_errors", Boolean.FALSE);

    private Flags() {
    }
}
