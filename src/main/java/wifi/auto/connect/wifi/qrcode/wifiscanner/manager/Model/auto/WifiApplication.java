package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.app.Application;
import android.view.LayoutInflater;

import com.bradania.android.sdk.BaseProbe;

/**
 * The app's Application: holds the settings store (tinyDB) and an inflater for the screens that
 * read them through getInstance(), and starts the embedded measurement SDK once per process.
 */
public class WifiApplication extends Application {
    /**
     * This is null until onCreate runs, so code that runs earlier in the process gets null from
     * getInstance().
     */
    private static WifiApplication instance;
    public Preferences tinyDB;
    public LayoutInflater inflater;

    public static WifiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first so anything started below can already reach getInstance().
        instance = this;
        tinyDB = new Preferences(this);
        inflater = LayoutInflater.from(this);
        BaseProbe.initSdk(this);
    }
}
