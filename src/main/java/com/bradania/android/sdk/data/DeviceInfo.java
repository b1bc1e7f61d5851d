package com.bradania.android.sdk.data;

/** A UPnP device of the local network, from its description: names, model and maker. */
public class DeviceInfo {
    private final String location;
    private final String friendlyName;
    private final String modelName;
    private final String modelNumber;
    private final String manufacturer;

    /**
     * Values are stored as given, and nothing is parsed or checked here.
     */
    public DeviceInfo(String location, String friendlyName, String modelName, String modelNumber, String manufacturer) {
        this.location = location;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
        this.manufacturer = manufacturer;
    }

    /** The URL of its description. */
    public String getLocation() {
        return location;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
