package com.bradania.android.sdk.data.model;

/** One command of a job: its probe text and the limits of its runs (periods in seconds). */
public class Command {
    private String id;
    /**
     * On unless the config turns the command off.
     */
    private boolean enabled = true;
    /** "mobile", or any other value for Wi-Fi. */
    private String connectionType = "wifi";
    private String commandText;
    private int priority;
    public String extras;
    /**
     * Both periods are in seconds; countLimit is the number of runs the command may make.
     */
    private long gridPeriod;
    private long countPeriod;
    private long countLimit;

    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public String getCommandText() {
        return commandText;
    }

    public int getPriority() {
        return priority;
    }

    public long getGridPeriod() {
        return gridPeriod;
    }

    public long getCountPeriod() {
        return countPeriod;
    }

    public long getCountLimit() {
        return countLimit;
    }

    @Override
    public String toString() {
        // Only id, connection type and probe text; priority, extras and the run limits are left
        // out.
        return id + "|" + connectionType + "|" + commandText;
    }
}
