package com.bradania.android.sdk.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradania.android.sdk.data.config.AppConfig;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * The SDK's settings store (SharedPreferences "bradania_sdk"): IDs, the saved remote config and
 * its timestamps.
 */
public class AppSettings {

    private static AppSettings instance;

    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        prefs = context.getSharedPreferences("bradania_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AppSettings(app);
            instance.context = app;
        }
        return instance;
    }

    private Context context;

    /** Made once and kept, so every upload of this install carries the same ID. */
    public synchronized String getUniqueId() {
        String id = prefs.getString("uniqueId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("uniqueId", id).apply();
        }
        return id;
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public String getMsisdn() {
        return prefs.getString("msisdn", "");
    }

    public boolean isJitterAllowed() {
        return prefs.getBoolean("jitterAllowed", true);
    }

    public boolean isServerListAllowed() {
        return prefs.getBoolean("serverListAllowed", true);
    }

    public boolean isDataSharingEnabled() {
        return prefs.getBoolean("dataSharing", true);
    }

    /** The bandwidth cap (Mbit/s) the host app set, or null. */
    public Float getMaxBandwidth() {
        return prefs.contains("maxBandwidth") ? prefs.getFloat("maxBandwidth", 0f) : null;
    }

    public AppConfig getSavedConfig() {
        String json = prefs.getString("savedConfig", null);
        return json == null ? null : new Gson().fromJson(json, AppConfig.class);
    }

    public void saveConfig(AppConfig config) {
        prefs.edit().putString("savedConfig", new Gson().toJson(config)).apply();
    }

    public long getLastConfigUpdateTime() {
        return prefs.getLong("lastConfigUpdateTime", 0);
    }

    public void setLastConfigUpdateTime(long time) {
        prefs.edit().putLong("lastConfigUpdateTime", time).apply();
    }

    public long getConfigFailTime() {
        return prefs.getLong("configFailTime", 0);
    }

    public void setRangeMin(int value) {
        prefs.edit().putInt("rangeMin", value).apply();
    }

    public void setRangeMax(int value) {
        prefs.edit().putInt("rangeMax", value).apply();
    }
}
