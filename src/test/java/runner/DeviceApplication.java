package runner;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import androidx.work.WorkManager;
import passive.PassiveService;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto.WifiApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Application as the device stand-in starts it (robolectric.properties): before the app
 * runs, the phone has its state (stubs/device.properties), and Retrofit sees the phone's VM
 * (Dalvik), which it reads once, so its callbacks reach the main thread as on a phone.
 */
public class DeviceApplication extends WifiApplication {
    @Override
    public void onCreate() {
        // Device state goes in first, so the app's own start already sees the phone as configured;
        // a failed load stops the start.
        try {
            Device.load().apply(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String vm = System.getProperty("java.vm.name");
        // Retrofit reads the VM name once, when its Platform class is initialised; this value
        // makes it choose Android and post callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Initialising the class now, while the name is set, is what fixes Retrofit's choice.
            Class.forName("retrofit2.Platform", true, DeviceApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // Restored even when loading fails, so nothing else sees the changed name.
            System.setProperty("java.vm.name", vm);
        }
        // One app on this phone offers the SDK's passive service: the stand-in, under a package of its own.
        ServiceInfo service = new ServiceInfo();
        service.packageName = PassiveService.PACKAGE;
        service.name = PassiveService.class.getName();
        service.metaData = new Bundle();
        service.metaData.putInt("version", 1);
        // Registered before super.onCreate so the app's start can already resolve the service by
        // its action.
        shadowOf(getPackageManager()).addOrUpdateService(service);
        shadowOf(getPackageManager()).addIntentFilterForService(new ComponentName(service.packageName, service.name),
                new IntentFilter(PassiveService.ACTION));
        super.onCreate();
    }

    /** At the end of a test or session the SDK's passive runs are stopped, as WorkManager stops work, and unbind. */
    @Override
    public void onTerminate() {
        WorkManager.getInstance(this).cancelUniqueWork("PASSIVE_WORKER");
        WorkManager.getInstance(this).cancelUniqueWork("PASSIVE_WORKER_ONE_TIME");
        super.onTerminate();
    }
}
