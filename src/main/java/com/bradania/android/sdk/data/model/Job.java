package com.bradania.android.sdk.data.model;

import java.util.List;

/** A probe job of the remote config: where, how often and for which apps its commands run. */
public class Job {
    private String id;
    /**
     * The getters hand out these lists as stored, not copies, so a caller's change also changes
     * the job.
     */
    private List<String> countryCodes;
    /** Runs per hour at most. */
    public Integer hourlyFrequency;
    private List<AreaPoint> testAreas;
    private List<IgnoreArea> ignoreAreas;
    /** Side of a grid cell, in metres. */
    private long gridSize;
    private List<Command> commands;
    private List<String> appIds;
    private List<String> sdkVersions;

    public String getId() {
        return id;
    }

    public List<String> getCountryCodes() {
        return countryCodes;
    }

    public List<AreaPoint> getTestAreas() {
        return testAreas;
    }

    public List<IgnoreArea> getIgnoreAreas() {
        return ignoreAreas;
    }

    public long getGridSize() {
        return gridSize;
    }

    public List<Command> getCommands() {
        return commands;
    }

    public List<String> getAppIds() {
        return appIds;
    }

    public List<String> getSdkVersions() {
        return sdkVersions;
    }
}
