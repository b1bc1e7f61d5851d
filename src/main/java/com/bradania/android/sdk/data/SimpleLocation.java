/*
 * Stores the parts of an Android Location in plain fields and converts back and forth. Both
 * conversions return null instead of throwing: fromLocation on null input or on an exception, and
 * toLocation when a field is missing or on an exception.
 */
package com.bradania.android.sdk.data;

import android.location.Location;

import com.bradania.android.sdk.Public.EDebug;

public class SimpleLocation {
    private Double latitude;
    private Double longitude;
    private Float accuracy;
    private String provider;
    private Long time;

    /**
     * The constructor takes primitives, so provider is the only field it can leave null.
     */
    public SimpleLocation(double latitude, double longitude, float accuracy, String provider, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.provider = provider;
        this.time = time;
    }

    /**
     * Returns null when any field is null, which in practice means a null provider. Only latitude,
     * longitude, accuracy, provider and time are carried; other Location data such as altitude or
     * speed is not restored.
     */
    public Location toLocation() {
        try {
            if (latitude != null && longitude != null && accuracy != null && provider != null && time != null) {
                Location location = new Location(provider);
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                location.setAccuracy(accuracy);
                location.setTime(time);
                return location;
            }
        } catch (Exception e) {
            EDebug.l("@ SimpleLocation::generateLocation() -> " + e.getMessage());
        }
        return null;
    }

    /**
     * Null input gives null output. Any exception thrown while copying is logged and also gives
     * null.
     */
    public static SimpleLocation fromLocation(Location location) {
        if (location == null) return null;
        try {
            return new SimpleLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getProvider(), location.getTime());
        } catch (Exception e) {
            EDebug.l("@ SimpleLocation::create() -> " + e.getMessage());
        }
        return null;
    }
}
