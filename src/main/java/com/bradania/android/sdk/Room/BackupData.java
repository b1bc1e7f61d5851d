/*
 * Row of the BackupData table: id, timestamp, and nullable type and data text. toString leaves out
 * the id.
 */
package com.bradania.android.sdk.Room;

public class BackupData {

    public long id;

    public long timestamp;

    public String type;

    public String data;


    @Override
    public String toString() {
        return "BackupData{" +
                "timestamp=" + timestamp +
                ", type='" + type + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
