package com.bradania.android.sdk.net.SignalMappers;

/**
 * GSM signal values as the platform reports them: the value when it lies in the technology's
 * valid range, null when out of range or UNAVAILABLE; the Asu forms convert ASU to dBm.
 */
public final class GsmSignalMapper {

    public static Integer mapBitErrorRate(int value) {
        return value >= 0 && value <= 7 ? value : null;
    }

    public static Integer mapDbm(int value) {
        return value >= -113 && value <= -51 ? value : null;
    }

    public static Integer mapAsuDbm(int asu) {
        return asu >= 0 && asu <= 31 ? -113 + 2 * asu : null;
    }

    public static Integer mapLevel(int value) {
        return value >= 0 && value <= 4 ? value : null;
    }

    public static Integer mapTimingAdvance(int value) {
        return value >= 0 && value <= 219 ? value : null;
    }
}
