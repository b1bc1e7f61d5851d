package com.bradania.android.sdk.net.SignalMappers;

/**
 * NR signal values as the platform reports them: the value when it lies in the technology's
 * valid range, null when out of range or UNAVAILABLE; the Asu forms convert ASU to dBm.
 */
public final class NrSignalMapper {

    public static Integer mapCsiRsrp(int value) {
        return value >= -156 && value <= -31 ? value : null;
    }

    public static Integer mapCsiRsrq(int value) {
        return value >= -20 && value <= -3 ? value : null;
    }

    public static Integer mapCsiSinr(int value) {
        return value >= -23 && value <= 23 ? value : null;
    }

    public static Integer mapSsRsrp(int value) {
        return value >= -156 && value <= -31 ? value : null;
    }

    public static Integer mapAsuSsRsrp(int asu) {
        return asu >= 0 && asu <= 97 ? -140 + asu : null;
    }

    public static Integer mapSsRsrq(int value) {
        return value >= -43 && value <= 20 ? value : null;
    }

    public static Integer mapSsSinr(int value) {
        return value >= -23 && value <= 40 ? value : null;
    }

    public static Integer mapLevel(int value) {
        return value >= 0 && value <= 4 ? value : null;
    }
}
