package com.bradania.android.sdk.positioning;

import android.net.wifi.ScanResult;

/** Wi-Fi names and channels as the SDK reports them. */
public class WifiUtils {

    /** The SSID or BSSID without the quotes Android puts around an SSID; "" for none. */
    public static String normalize(String name) {
        if (name == null) {
            return "";
        }
        return name.length() > 1 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }

    /** The channel of the network's centre frequency: 2437 MHz is 6, 5180 MHz is 36; -1 outside the bands. */
    public static int getChannel(ScanResult scanResult) {
        int frequency = scanResult.frequency;
        if (frequency == 2484) {
            return 14;
        } else if (frequency >= 2412 && frequency < 2484) {
            return (frequency - 2407) / 5;
        } else if (frequency >= 5170 && frequency < 5900) {
            return (frequency - 5000) / 5;
        } else if (frequency >= 5955 && frequency < 7125) {
            return (frequency - 5950) / 5;
        }
        return -1;
    }

    /** The band in GHz: 2, 5 or 6; 0 outside them. */
    public static int getBand(ScanResult scanResult) {
        int frequency = scanResult.frequency;
        if (frequency >= 2400 && frequency < 2500) {
            return 2;
        } else if (frequency >= 4900 && frequency < 5900) {
            return 5;
        } else if (frequency >= 5925 && frequency < 7125) {
            return 6;
        }
        return 0;
    }
}
