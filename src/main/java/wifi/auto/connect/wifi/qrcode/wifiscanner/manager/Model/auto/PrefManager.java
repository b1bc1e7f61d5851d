package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers that the auto-connect screen has been opened.
 */
public class PrefManager {
    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        // The flag is kept in its own "PrefManager" file, apart from the "WifiAuto" settings.
        preferences = context.getSharedPreferences("PrefManager", Context.MODE_PRIVATE);
    }

    public void setvalue(boolean value) {
        // apply() writes to disk in the background, though a read straight after already sees the
        // new value.
        preferences.edit().putBoolean("value", value).apply();
    }
}
