package runner;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto.WifiApplication;

/**
 * The app's Application as the device stand-in starts it (robolectric.properties): before the app
 * runs, the phone has its state (stubs/device.properties), and Retrofit sees the phone's VM
 * (Dalvik), which it reads once, so its callbacks reach the main thread as on a phone.
 */
public class DeviceApplication extends WifiApplication {
    @Override
    public void onCreate() {
        try {
            Device.load().apply(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, DeviceApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // No app on this device offers the SDK's passive service: binding to it fails, as on a phone without
        // one, from the start, since the SDK the app starts binds to it at once.
        org.robolectric.Shadows.shadowOf(this).declareActionUnbindable("com.bradania.android.sdk.passive.START_SERVICE");
        super.onCreate();
    }
}
