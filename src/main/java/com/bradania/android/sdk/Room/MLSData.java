/*
 * Row of the MLSData table: a text key and a nullable loc.
 */
package com.bradania.android.sdk.Room;

public class MLSData {
    public String key;

    public String loc;
}
