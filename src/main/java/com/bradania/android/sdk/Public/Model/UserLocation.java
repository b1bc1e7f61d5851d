package com.bradania.android.sdk.Public.Model;

/** The phone's place by its IP address. */
public class UserLocation {
    /**
     * Both coordinates stay 0 and countryCode stays null until set.
     */
    public double lat;
    public double lon;
    public String countryCode;
}
