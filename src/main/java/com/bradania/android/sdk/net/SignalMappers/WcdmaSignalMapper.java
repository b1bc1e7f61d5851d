package com.bradania.android.sdk.net.SignalMappers;

/**
 * WCDMA signal values as the platform reports them: the value when it lies in the technology's
 * valid range, null when out of range or UNAVAILABLE; the Asu forms convert ASU to dBm.
 */
public final class WcdmaSignalMapper {

    public static Integer mapRscp(int value) {
        return value >= -120 && value <= -24 ? value : null;
    }

    public static Integer mapAsuRscp(int asu) {
        return asu >= 0 && asu <= 96 ? -120 + asu : null;
    }

    public static Integer mapLevel(int value) {
        return value >= 0 && value <= 4 ? value : null;
    }
}
