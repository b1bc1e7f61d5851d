package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.app.Application;

import com.bradania.android.sdk.BaseProbe;

/** The app's Application: starts the embedded measurement SDK once per process. */
public class WifiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseProbe.initSdk(this);
    }
}
