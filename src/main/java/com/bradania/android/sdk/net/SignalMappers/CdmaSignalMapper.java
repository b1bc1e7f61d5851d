package com.bradania.android.sdk.net.SignalMappers;

/**
 * CDMA / EvDo signal values as the platform reports them: the value when it lies in the technology's
 * valid range, null when out of range or UNAVAILABLE; the Asu forms convert ASU to dBm.
 */
public final class CdmaSignalMapper {

    public static Integer mapCdmaDbm(int value) {
        return value >= -120 && value <= -1 ? value : null;
    }

    public static Integer mapCdmaEcio(int value) {
        return value >= -160 && value <= 0 ? value : null;
    }

    public static Integer mapEvdoSnr(int value) {
        return value >= 0 && value <= 8 ? value : null;
    }

    public static Integer mapCdmaLevel(int value) {
        return value >= 0 && value <= 4 ? value : null;
    }
}
