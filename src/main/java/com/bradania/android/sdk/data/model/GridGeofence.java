package com.bradania.android.sdk.data.model;

/** The grid cell of a job the phone is in: its corner, size (m) and index "lat:lon". */
public class GridGeofence {
    private final String jobId;
    private final double latitude;
    private final double longitude;
    private final long gridSize;
    /**
     * Together with jobId, this names the cell; the corner and size only describe it.
     */
    private final String gridIndex;

    public GridGeofence(String jobId, double latitude, double longitude, long gridSize, String gridIndex) {
        this.jobId = jobId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.gridSize = gridSize;
        this.gridIndex = gridIndex;
    }

    public String getJobId() {
        return jobId;
    }

    public String getGridIndex() {
        return gridIndex;
    }

    @Override
    public String toString() {
        return jobId + "#" + gridIndex + "@" + latitude + "," + longitude + "/" + gridSize;
    }
}
