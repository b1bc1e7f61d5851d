package com.bradania.android.sdk.positioning;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.bradania.android.sdk.data.DeviceInfo;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * UPnP discovery of the router: an SSDP M-SEARCH sent to the DHCP gateway (port 1900), each answer's
 * LOCATION description read for the device's names. Run it as a thread, then read the devices.
 */
public class DeviceFinder extends Thread {

    private static final int WAIT_MILLIS = 1000;

    private final Context context;
    private final ArrayList<DeviceInfo> devices = new ArrayList<>();
    private String error = "";

    public DeviceFinder(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        InetAddress gateway = gateway(context);
        if (gateway == null) {
            error = "No gateway";
            return;
        }
        String search = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\n"
                + "ST: urn:schemas-upnp-org:device:InternetGatewayDevice:1\r\n\r\n";
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(WAIT_MILLIS);
            byte[] out = search.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(out, out.length, gateway, 1900));
            long end = System.currentTimeMillis() + WAIT_MILLIS;
            while (System.currentTimeMillis() < end) {
                byte[] in = new byte[2048];
                DatagramPacket reply = new DatagramPacket(in, in.length);
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException timeout) {
                    break;
                }
                Matcher location = Pattern.compile("(?im)^LOCATION:\\s*(\\S+)").matcher(new String(in, 0, reply.getLength(), StandardCharsets.US_ASCII));
                if (location.find()) {
                    DeviceInfo device = describe(location.group(1));
                    if (device != null) {
                        devices.add(device);
                    }
                }
            }
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
        }
    }

    /** The device found at the gateway's address, or null. */
    public DeviceInfo findDevice(Context context) {
        InetAddress gateway = gateway(context);
        for (DeviceInfo device : devices) {
            try {
                if (gateway != null && InetAddress.getByName(new URL(device.getLocation()).getHost()).equals(gateway)) {
                    return device;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public DeviceInfo getRouter(Context context) {
        return findDevice(context);
    }

    public Collection<DeviceInfo> getDevices() {
        return devices;
    }

    /** What went wrong, "" if nothing. */
    public String getError() {
        return error;
    }

    private static DeviceInfo describe(String location) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setConnectTimeout(WAIT_MILLIS);
            connection.setReadTimeout(WAIT_MILLIS);
            try (InputStream in = connection.getInputStream()) {
                String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return new DeviceInfo(location, tag(xml, "friendlyName"), tag(xml, "modelName"), tag(xml, "modelNumber"), tag(xml, "manufacturer"));
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    static InetAddress gateway(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
        if (dhcp == null || dhcp.gateway == 0) {
            return null;
        }
        int g = dhcp.gateway;
        try {
            return InetAddress.getByAddress(new byte[]{(byte) g, (byte) (g >> 8), (byte) (g >> 16), (byte) (g >> 24)});
        } catch (Exception e) {
            return null;
        }
    }
}
