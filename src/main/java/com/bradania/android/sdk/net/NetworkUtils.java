package com.bradania.android.sdk.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Network and text helpers of the SDK.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The app's key in the config table: MD5 of the package name, 32 lower-case hex digits. */
    public static String hashPackageName(String packageName) {
        return hashKey(packageName);
    }

    /** MD5 of the text, 32 lower-case hex digits; "" when the digest is not available. */
    public static String hashKey(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
