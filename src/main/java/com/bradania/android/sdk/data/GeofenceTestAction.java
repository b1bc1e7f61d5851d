/*
 * Holds a geofence test action record: job id, grid index, command id and a timestamp. It is
 * mapped to and from JSON by Gson, using the short keys given in the annotations, and is read-only
 * after construction except through Gson.
 */
package com.bradania.android.sdk.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeofenceTestAction {
    @SerializedName("idJ")
    @Expose
    private String idJob;

    @SerializedName("gInd")
    @Expose
    private String gridIndex;

    @SerializedName("idC")
    @Expose
    private String idCommand;

    @SerializedName("t")
    @Expose
    private long timestamp;

    public GeofenceTestAction(String idJob, String gridIndex, String idCommand, long timestamp) {
        this.idJob = idJob;
        this.gridIndex = gridIndex;
        this.idCommand = idCommand;
        this.timestamp = timestamp;
    }

    /**
     * The no-argument constructor gives Gson a way to create an instance before it fills the
     * fields from JSON.
     */
    public GeofenceTestAction() {
    }

    public String getIdJob() {
        return idJob;
    }

    public String getGridIndex() {
        return gridIndex;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getIdCommand() {
        return idCommand;
    }

    @Override
    public String toString() {
        return "GeofenceTestAction{" +
                "idJob='" + idJob + '\'' +
                ", gridIndex='" + gridIndex + '\'' +
                ", idCommand='" + idCommand + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
