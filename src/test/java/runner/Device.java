package runner;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device stand-in: sets the phone's state from stubs/device.properties through Robolectric's
 * shadows and starts the stand-in server. The runner and the tests use it alike.
 */
public final class Device {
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
        boolean connected = enabled && Boolean.parseBoolean(settings.getProperty("wifi.connected"));
        wifiManager.setWifiEnabled(enabled);
        WifiInfo info = ShadowWifiInfo.newInstance();
        if (connected) {
            shadowOf(info).setSSID(settings.getProperty("wifi.ssid"));
            shadowOf(info).setBSSID(settings.getProperty("wifi.bssid"));
            shadowOf(info).setMacAddress(settings.getProperty("wifi.mac"));
            shadowOf(info).setRssi(Integer.parseInt(settings.getProperty("wifi.rssi")));
            shadowOf(info).setLinkSpeed(Integer.parseInt(settings.getProperty("wifi.linkSpeed")));
            shadowOf(info).setFrequency(Integer.parseInt(settings.getProperty("wifi.frequency")));
            shadowOf(info).setInetAddress(InetAddress.getByName(settings.getProperty("wifi.ip")));
        }
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        if (connected) {
            dhcp.ipAddress = address("wifi.ip");
            dhcp.gateway = address("wifi.gateway");
            dhcp.dns1 = address("wifi.dns");
        }
        shadowOf(wifiManager).setDhcpInfo(dhcp);

        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        shadowOf(connectivity).setActiveNetworkInfo(connected ? network : null);
        if (connected) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        }
        if (settings.getProperty("location.latitude") != null) {
            shadowOf((Application) context.getApplicationContext()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager locationManager = context.getSystemService(LocationManager.class);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = new Location(provider);
                location.setLatitude(Double.parseDouble(settings.getProperty("location.latitude")));
                location.setLongitude(Double.parseDouble(settings.getProperty("location.longitude")));
                location.setAccuracy(Float.parseFloat(settings.getProperty("location.accuracy", "20")));
                location.setTime(System.currentTimeMillis());
                shadowOf(locationManager).setProviderEnabled(provider, true);
                shadowOf(locationManager).setLastKnownLocation(provider, location);
            }
        }
        StubServer.start();
        return this;
    }

    /** An IPv4 address as Android's int form (first byte lowest). */
    private int address(String key) throws IOException {
        byte[] bytes = InetAddress.getByName(settings.getProperty(key)).getAddress();
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }
}
