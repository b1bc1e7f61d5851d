package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small key-value store (TinyDB) over the app's shared preferences; missing keys read as 0 and
 * false.
 */
public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        // ServiceController reads its switches from this "WifiAuto" file.
        preferences = context.getSharedPreferences("WifiAuto", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        // A missing key reads as 0, so an unset TIME_SCREEN_OFF means no delay.
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false, so any rule that was never set stays off.
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
