package runner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import passive.PassiveService;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device stand-in: sets the phone's state from stubs/device.properties through Robolectric's
 * shadows and starts the stand-in server. The runner and the tests use it alike. As a phone does,
 * it tells registered network callbacks when Wi-Fi comes up or goes away (Connectivity, named in
 * robolectric.properties, and each apply that changes the state) and sends CONNECTIVITY_ACTION then,
 * tells location listeners of a move, keeps the battery's sticky ACTION_BATTERY_CHANGED, binds
 * the passive service stand-in and refuses to unbind a service connection that is not bound (Services).
 */
public final class Device {
    /** The system's permission screen that Activity.requestPermissions starts, and its extras. */
    public static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    public static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * One Network object stands for Wi-Fi in every onAvailable and onLost.
     */
    private static final Network WIFI = ShadowNetwork.newInstance(1);
    /**
     * This is static, so each apply compares with the state the last apply left, whichever Device
     * made it.
     */
    private static boolean wifiUp;

    public final Properties settings = new Properties();

    private Device() {
    }

    public static Device load() throws IOException {
        Device device = new Device();
        try (InputStream in = new FileInputStream("stubs/device.properties")) {
            device.settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return device;
    }

    /** Sets the state on the app's context and starts the stand-in server. */
    public Device apply(Context context) throws Exception {
        WifiManager wifiManager = context.getSystemService(WifiManager.class);
        boolean enabled = Boolean.parseBoolean(settings.getProperty("wifi.enabled"));
        // Wi-Fi counts as connected only when it is also enabled.
        boolean connected = enabled && Boolean.parseBoolean(settings.getProperty("wifi.connected"));
        wifiManager.setWifiEnabled(enabled);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // When not connected, the WifiInfo is left empty.
        if (connected) {
            shadowOf(info).setSSID(settings.getProperty("wifi.ssid"));
            shadowOf(info).setBSSID(settings.getProperty("wifi.bssid"));
            shadowOf(info).setMacAddress(settings.getProperty("wifi.mac"));
            shadowOf(info).setRssi(Integer.parseInt(settings.getProperty("wifi.rssi")));
            shadowOf(info).setLinkSpeed(Integer.parseInt(settings.getProperty("wifi.linkSpeed")));
            shadowOf(info).setFrequency(Integer.parseInt(settings.getProperty("wifi.frequency")));
            shadowOf(info).setInetAddress(InetAddress.getByName(settings.getProperty("wifi.ip")));
            shadowOf(info).setNetworkId(1);
        }
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // When not connected, every DhcpInfo address stays 0.
        if (connected) {
            dhcp.ipAddress = address("wifi.ip");
            dhcp.gateway = address("wifi.gateway");
            dhcp.dns1 = address("wifi.dns");
        }
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        List<ScanResult> scan = new ArrayList<>();
        // Scan entries are numbered from 1, and the first missing number ends the list; when Wi-Fi
        // is disabled there are none. Each entry has the fields SSID, BSSID, capabilities, level,
        // frequency and width.
        for (int i = 1; enabled && settings.getProperty("wifi.scan." + i) != null; i++) {
            String[] f = settings.getProperty("wifi.scan." + i).split(",");
            ScanResult result = new ScanResult();
            result.SSID = f[0];
            result.BSSID = f[1];
            result.capabilities = f[2];
            result.level = Integer.parseInt(f[3]);
            result.frequency = Integer.parseInt(f[4]);
            // The list position is ScanResult's CHANNEL_WIDTH constant: "20" gives 0 and "80+80"
            // gives 4. An unknown width gives -1.
            result.channelWidth = Arrays.asList("20", "40", "80", "160", "80+80").indexOf(f[5]);
            scan.add(result);
        }
        shadowOf(wifiManager).setScanResults(scan);

        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // no active network clears every type's entry; a phone with Wi-Fi still answers for it
        shadowOf(connectivity).setActiveNetworkInfo(connected ? network : null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        if (connected) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            // This must follow setActiveNetworkInfo, because the capabilities attach to whatever
            // getActiveNetwork returns at that point.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        }
        // Callbacks and the broadcast fire only on a change, so repeated applies with the same
        // state announce nothing.
        if (connected != wifiUp) {
            wifiUp = connected;
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                deliver(callback);
            }
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected));
        }
        if (settings.getProperty("location.latitude") != null) {
            LocationManager locationManager = context.getSystemService(LocationManager.class);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = new Location(provider);
                location.setLatitude(Double.parseDouble(settings.getProperty("location.latitude")));
                location.setLongitude(Double.parseDouble(settings.getProperty("location.longitude")));
                // Accuracy defaults to 20 m when the property is absent.
                location.setAccuracy(Float.parseFloat(settings.getProperty("location.accuracy", "20")));
                location.setTime(System.currentTimeMillis());
                // The provider is enabled before the fix is delivered, so its listeners get it.
                shadowOf(locationManager).setProviderEnabled(provider, true);
                Location last = locationManager.getLastKnownLocation(provider);
                // Unchanged coordinates only refresh the last known fix, with a new time, and tell
                // no listener.
                if (last == null || last.getLatitude() != location.getLatitude() || last.getLongitude() != location.getLongitude()) {
                    // a move: the provider's listeners hear the new fix; one whose thread has ended misses it
                    try {
                        shadowOf(locationManager).simulateLocation(location);
                    } catch (java.util.concurrent.RejectedExecutionException e) {
                        System.err.println("location: " + e.getMessage());
                    }
                } else {
                    shadowOf(locationManager).setLastKnownLocation(provider, location);
                }
            }
        }
        if (settings.getProperty("battery.level") != null) {
            boolean plugged = Boolean.parseBoolean(settings.getProperty("battery.plugged"));
            context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(settings.getProperty("battery.level")))
                    .putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                    .putExtra(BatteryManager.EXTRA_STATUS, plugged ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING));
        }
        // What the camera sees: a picture file (a relative name is under the project).
        com.journeyapps.barcodescanner.DecoratedBarcodeView.cameraPicture = settings.getProperty("camera.picture");
        StubServer.start();
        return this;
    }

    /** An IPv4 address as Android's int form (first byte lowest). */
    private int address(String key) throws IOException {
        byte[] bytes = InetAddress.getByName(settings.getProperty(key)).getAddress();
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** The user allows what the permission screen (the intent the activity started) asks for. */
    public static void allow(Activity activity, Intent request) {
        String[] names = request.getStringArrayExtra(NAMES);
        shadowOf(activity.getApplication()).grantPermissions(names);
        // A fresh int array is all 0, which is PERMISSION_GRANTED for every name.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra(RESULTS, new int[names.length]));
    }

    /** The user denies what the permission screen asks for. */
    public static void deny(Activity activity, Intent request) {
        String[] names = request.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        // -1 is PERMISSION_DENIED. The result code stays RESULT_OK, because the denial is carried
        // in the results.
        Arrays.fill(results, -1);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
    }

    /** Posts onAvailable or onLost to the callback on the main thread, as the state now is. */
    private static void deliver(ConnectivityManager.NetworkCallback callback) {
        // The state is captured when posting, so a later change cannot alter what this post
        // delivers.
        boolean up = wifiUp;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (up) {
                callback.onAvailable(WIFI);
            } else {
                callback.onLost(WIFI);
            }
        });
    }

    /** Robolectric's ConnectivityManager, plus a phone's first answer: a callback registered while Wi-Fi is up hears onAvailable. */
    @Implements(ConnectivityManager.class)
    public static class Connectivity extends ShadowConnectivityManager {
        @Implementation
        protected void registerNetworkCallback(NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
            super.registerNetworkCallback(request, callback);
            // A callback registered while Wi-Fi is down hears nothing until the state changes.
            if (wifiUp) {
                deliver(callback);
            }
        }
    }

    /**
     * Robolectric's context, plus a phone's binding to the passive service stand-in (created for the bind, told
     * of the unbind) and its refusal: unbinding a null connection, or one not bound, throws at once.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class Services extends ShadowContextImpl {
        private final Map<ServiceConnection, PassiveService> passive = new ConcurrentHashMap<>();

        @Implementation
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            ComponentName name = intent.getComponent();
            // Only the passive service is created here; every other intent goes to Robolectric
            // unchanged.
            if (name != null && name.getClassName().equals(PassiveService.class.getName())) {
                PassiveService service = new PassiveService();
                service.onCreate();
                // The binder is registered before super.bindService, so the connection is handed
                // this service's binder.
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
                passive.put(connection, service);
            }
            return super.bindService(intent, connection, flags);
        }

        @Implementation
        protected void unbindService(ServiceConnection connection) {
            // Only connections still bound on the application count; a second unbind of the same
            // connection throws.
            if (connection == null || !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().contains(connection)) {
                throw new IllegalArgumentException("Service not registered: " + connection);
            }
            super.unbindService(connection);
            // onUnbind is called only for connections bound here to the passive service, after
            // Robolectric has dropped the binding.
            PassiveService service = passive.remove(connection);
            if (service != null) {
                service.onUnbind(null);
            }
        }
    }
}
