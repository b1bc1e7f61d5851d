package com.bradania.android.sdk.net.SignalMappers;

/**
 * LTE signal values as the platform reports them: the value when it lies in the technology's
 * valid range, null when out of range or UNAVAILABLE; the Asu forms convert ASU to dBm.
 */
public final class LteSignalMapper {

    public static Integer mapRsrp(int value) {
        return value >= -140 && value <= -43 ? value : null;
    }

    public static Integer mapRsrpAsu(int asu) {
        return asu >= 0 && asu <= 97 ? -140 + asu : null;
    }

    public static Integer mapTimingAdvance(int value) {
        return value >= 0 && value <= 1282 ? value : null;
    }

    public static Integer mapLevel(int value) {
        return value >= 0 && value <= 4 ? value : null;
    }

    public static Integer mapCqi(int value) {
        return value >= 0 && value <= 15 ? value : null;
    }

    public static Integer mapRsrq(int value) {
        return value >= -34 && value <= 3 ? value : null;
    }

    public static Integer mapRssnr(int value) {
        return value >= -20 && value <= 30 ? value : null;
    }

    public static Integer mapRssi(int value) {
        return value >= -113 && value <= -51 ? value : null;
    }
}
