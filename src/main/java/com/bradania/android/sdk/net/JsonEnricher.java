package com.bradania.android.sdk.net;

import android.content.Context;
import android.net.wifi.WifiInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds the connection's own fields to an upload: on Wi-Fi its SSID, BSSID, RSSI, link speed and frequency. */
public class JsonEnricher {

    /**
     * Leaves json unchanged when not on Wi-Fi or when no WifiInfo is available.
     */
    public static void enrich(Context context, JSONObject json) throws JSONException {
        if (!NetworkUtils.isWifiConnected(context)) {
            return;
        }
        WifiInfo info = NetworkUtils.getConnectedWifiInfo(context);
        if (info == null) {
            return;
        }
        // The platform wraps UTF-8 SSIDs in quotes, so "\"home\"" is stored as home.
        json.put("SSID", info.getSSID().replace("\"", ""));
        json.put("BSSID", info.getBSSID());
        json.put("WifiRSSI", info.getRssi());
        json.put("WifiLinkSpeed", info.getLinkSpeed());
        json.put("WifiFrequency", info.getFrequency());
    }
}
