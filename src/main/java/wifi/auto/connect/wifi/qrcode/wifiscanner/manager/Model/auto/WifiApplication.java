package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.app.Application;
import android.view.LayoutInflater;

/**
 * The app's Application: holds the settings store (tinyDB) and an inflater for the screens that
 * read them through getInstance().
 */
public class WifiApplication extends Application {
    private static WifiApplication instance;
    public Preferences tinyDB;
    public LayoutInflater inflater;

    public static WifiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        tinyDB = new Preferences(this);
        inflater = LayoutInflater.from(this);
    }
}
