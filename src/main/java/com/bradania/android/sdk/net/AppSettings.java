package com.bradania.android.sdk.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings (its own shared preferences).
 */
public final class AppSettings {
    private static AppSettings instance;
    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("BradaniaSDK", Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    public boolean isJitterAllowed() {
        return preferences.getBoolean("jitterAllowed", true);
    }

    public boolean isServerListAllowed() {
        return preferences.getBoolean("serverListAllowed", true);
    }
}
