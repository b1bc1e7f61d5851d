package scheduling;

/** Stand-in for datatransport's SchedulerConfig.Flag. */
public enum Flag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
