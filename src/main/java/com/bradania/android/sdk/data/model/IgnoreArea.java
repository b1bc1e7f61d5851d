package com.bradania.android.sdk.data.model;

/** An area a job never runs in (radius in metres). */
public class IgnoreArea {
    private double latitude;
    private double longitude;
    private double radius;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }
}
