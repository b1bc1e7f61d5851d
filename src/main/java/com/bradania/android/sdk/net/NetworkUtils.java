package com.bradania.android.sdk.net;

import android.content.Context;
import android.os.PowerManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class NetworkUtils {

    /** MD5 of the package name as 32 lower-case hex digits ("" if hashing fails). */
    public static String hashPackageName(String packageName) {
        return md5Hex(packageName);
    }

    public static String hashKey(String key) {
        return md5Hex(key);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 1 when the app is exempt from battery optimisation, else 0. */
    public static int getBoValue(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName()) ? 1 : 0;
    }

    public static Float roundFloat(Float value, int places) {
        if (value == null) {
            return null;
        }
        return new BigDecimal(Float.toString(value)).setScale(places, RoundingMode.HALF_UP).floatValue();
    }
}
