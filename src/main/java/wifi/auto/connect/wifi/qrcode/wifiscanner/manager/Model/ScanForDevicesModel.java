/*
 * Mutable record of one device found on the network: IP address, MAC address, name, type, model
 * and brand. The constructor and every setter reject null, so a built object never holds a null
 * field and callers can read any getter without a null check; empty strings are still allowed.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model;

import kotlin.jvm.internal.Intrinsics;

public final class ScanForDevicesModel {
    private String deviceBrand;
    private String deviceModel;
    private String deviceName;
    private String deviceType;
    private String ipAddress;
    private String macAddress;

    /**
     * Order is ipAddress, deviceName, macAddress, deviceType, deviceModel, deviceBrand. All six
     * are Strings, so passing them in the wrong order compiles and silently stores, for example, a
     * MAC address as the device name.
     */
    public ScanForDevicesModel(String ipAddress, String deviceName, String macAddress, String deviceType, String deviceModel, String deviceBrand) {
        Intrinsics.checkNotNullParameter(ipAddress, "ipAddress");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(deviceBrand, "deviceBrand");
        // Fields are set only after all six checks pass, so a null argument leaves no half-built
        // object.
        this.ipAddress = ipAddress;
        this.deviceName = deviceName;
        this.macAddress = macAddress;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        this.deviceBrand = deviceBrand;
    }

    public final String getDeviceBrand() {
        return this.deviceBrand;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    /**
     * Each setter throws on null before writing, leaving the old value in place; fields can be
     * updated one at a time after construction.
     */
    public final void setDeviceBrand(String deviceBrand) {
        Intrinsics.checkNotNullParameter(deviceBrand, "<set-?>");
        this.deviceBrand = deviceBrand;
    }

    public final void setDeviceModel(String deviceModel) {
        Intrinsics.checkNotNullParameter(deviceModel, "<set-?>");
        this.deviceModel = deviceModel;
    }

    public final void setDeviceName(String deviceName) {
        Intrinsics.checkNotNullParameter(deviceName, "<set-?>");
        this.deviceName = deviceName;
    }

    public final void setDeviceType(String deviceType) {
        Intrinsics.checkNotNullParameter(deviceType, "<set-?>");
        this.deviceType = deviceType;
    }

    public final void setIpAddress(String ipAddress) {
        Intrinsics.checkNotNullParameter(ipAddress, "<set-?>");
        this.ipAddress = ipAddress;
    }

    public final void setMacAddress(String macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "<set-?>");
        this.macAddress = macAddress;
    }

}
