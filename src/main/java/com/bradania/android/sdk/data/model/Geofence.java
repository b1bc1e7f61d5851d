package com.bradania.android.sdk.data.model;

/** A circle (radius in metres) around a point. */
public class Geofence {
    private final String id;
    private final double latitude;
    private final double longitude;
    private final double radius;

    /**
     * The values are stored as given, with no range checks.
     */
    public Geofence(String id, double latitude, double longitude, double radius) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        return id + "@" + latitude + "," + longitude + "/" + radius;
    }
}
