package com.bradania.android.sdk.net;

/** The signal checks of net.SignalMappers under the names the signal collector uses. */
public final class SignalStrengthMappers {

    public static final class NrSignalMapper {
        public static Integer mapSsSinr(int value) {
            return com.bradania.android.sdk.net.SignalMappers.NrSignalMapper.mapSsSinr(value);
        }

        public static Integer mapSsRsrq(int value) {
            return com.bradania.android.sdk.net.SignalMappers.NrSignalMapper.mapSsRsrq(value);
        }

        public static Integer mapRsrp(int value) {
            return com.bradania.android.sdk.net.SignalMappers.NrSignalMapper.mapSsRsrp(value);
        }

        public static Integer mapCsiSinr(int value) {
            return com.bradania.android.sdk.net.SignalMappers.NrSignalMapper.mapCsiSinr(value);
        }

        public static Integer mapCsiRsrq(int value) {
            return com.bradania.android.sdk.net.SignalMappers.NrSignalMapper.mapCsiRsrq(value);
        }

        public static Integer mapLevel(int value) {
            return com.bradania.android.sdk.net.SignalMappers.NrSignalMapper.mapLevel(value);
        }
    }

    public static final class LteSignalMapper {
        public static Integer validateRsrp(int value) {
            return com.bradania.android.sdk.net.SignalMappers.LteSignalMapper.mapRsrp(value);
        }

        public static Integer asuToRsrp(int value) {
            return com.bradania.android.sdk.net.SignalMappers.LteSignalMapper.mapRsrpAsu(value);
        }

        public static Integer validateRsrq(int value) {
            return com.bradania.android.sdk.net.SignalMappers.LteSignalMapper.mapRsrq(value);
        }

        public static Integer validateRssnr(int value) {
            return com.bradania.android.sdk.net.SignalMappers.LteSignalMapper.mapRssnr(value);
        }

        public static Integer validateCqi(int value) {
            return com.bradania.android.sdk.net.SignalMappers.LteSignalMapper.mapCqi(value);
        }

        public static Integer validateRssi(int value) {
            return com.bradania.android.sdk.net.SignalMappers.LteSignalMapper.mapRssi(value);
        }

        public static Integer validateLevel(int value) {
            return com.bradania.android.sdk.net.SignalMappers.LteSignalMapper.mapLevel(value);
        }

        public static Integer validateTimingAdvance(int value) {
            return com.bradania.android.sdk.net.SignalMappers.LteSignalMapper.mapTimingAdvance(value);
        }
    }

    public static final class WcdmaSignalMapper {
        public static Integer validateDbm(int value) {
            return com.bradania.android.sdk.net.SignalMappers.WcdmaSignalMapper.mapRscp(value);
        }

        public static Integer asuToDbm(int value) {
            return com.bradania.android.sdk.net.SignalMappers.WcdmaSignalMapper.mapAsuRscp(value);
        }
    }

    public static final class TdscdmaSignalMapper {
        public static Integer validateRscp(int value) {
            return com.bradania.android.sdk.net.SignalMappers.TdscdmaSignalMapper.mapRscp(value);
        }

        public static Integer validateLevel(int value) {
            return com.bradania.android.sdk.net.SignalMappers.TdscdmaSignalMapper.mapLevel(value);
        }
    }

    public static final class GsmSignalMapper {
        public static Integer validateDbm(int value) {
            return com.bradania.android.sdk.net.SignalMappers.GsmSignalMapper.mapDbm(value);
        }

        public static Integer asuToDbm(int value) {
            return com.bradania.android.sdk.net.SignalMappers.GsmSignalMapper.mapAsuDbm(value);
        }

        public static Integer validateBer(int value) {
            return com.bradania.android.sdk.net.SignalMappers.GsmSignalMapper.mapBitErrorRate(value);
        }

        public static Integer validateLevel(int value) {
            return com.bradania.android.sdk.net.SignalMappers.GsmSignalMapper.mapLevel(value);
        }

        public static Integer validateTimingAdvance(int value) {
            return com.bradania.android.sdk.net.SignalMappers.GsmSignalMapper.mapTimingAdvance(value);
        }
    }
}
