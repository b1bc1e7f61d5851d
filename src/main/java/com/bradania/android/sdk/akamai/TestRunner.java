package com.bradania.android.sdk.akamai;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Room.BackupData;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.probe.ProbeCommands;

import java.net.InetAddress;
import java.net.URL;

import org.json.JSONObject;

/**
 * The Akamai test: a throughput and ping test of a host, its result sent to the logger's /loga
 * and kept as a "logA" backup when that fails. Its keys are those AkamaiWorker passes; the rest
 * (the host may carry a path, the result's field names, the /loga path) are not visible in the
 * code and take their plainest form.
 */
public class TestRunner {

    public interface Callback {
        void onExit(boolean error);
    }

    private final Callback callback;

    public TestRunner(Callback callback) {
        this.callback = callback;
    }

    /**
     * On a new thread: waits "sleep" ms, reads protocol://host:port for testDuration s (default 10),
     * pings the host and, with routerPing, the Wi-Fi gateway pingCount times (pingTimeout ms each,
     * pingSleep ms apart, all within pingDeadline ms), then uploads and tells the callback.
     */
    public void start(Context context, Bundle params) {
        // The callback runs on this "AkamaiTest" thread.
        new Thread(() -> {
            boolean error = false;
            try {
                NetworkUtils.sleep(params.getInt("sleep", 0));
                String host = params.getString("host", "");
                String protocol = params.getString("protocol", "http");
                // Port -1 makes URL use the protocol's default port.
                int port = params.getInt("port", -1);
                // For example "example.net/file.bin" gives host name "example.net" and path
                // "/file.bin"; with no slash the path is "/".
                int slash = host.indexOf('/');
                String hostName = slash < 0 ? host : host.substring(0, slash);
                URL url = new URL(protocol, hostName, port, slash < 0 ? "/" : host.substring(slash));

                JSONObject json = new JSONObject();
                json.put("Protocol", protocol);
                // Host is sent as given, path included.
                json.put("Host", host);
                json.put("Port", port);
                json.put("City", params.getString("city", ""));
                long duration = params.getInt("testDuration", 10) * 1000L;
                long start = System.currentTimeMillis();
                long bytes = ProbeCommands.readFor(url, duration, start);
                long took = System.currentTimeMillis() - start;
                json.put("DownloadBytes", bytes);
                json.put("DownloadTime", took);
                // bytes * 8 / ms / 1000 is Mb/s, e.g. 12,500,000 bytes in 10,000 ms gives 10.0.
                json.put("DownloadSpeed", NetworkUtils.roundValue(bytes * 8.0 / took / 1000.0, 2));

                // One deadline for both ping series, so the router pings get whatever time the
                // host pings leave.
                long deadline = System.currentTimeMillis() + params.getInt("pingDeadline", 30000);
                json.put("Ping", ping(InetAddress.getByName(hostName), params, deadline));
                if (params.getBoolean("routerPing", true)) {
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // Without Wi-Fi DHCP info the gateway is 0 and RouterPing is left out.
                    int gateway = wifi == null || wifi.getDhcpInfo() == null ? 0 : wifi.getDhcpInfo().gateway;
                    if (gateway != 0) {
                        byte[] address = {(byte) gateway, (byte) (gateway >> 8), (byte) (gateway >> 16), (byte) (gateway >> 24)};
                        json.put("RouterPing", ping(InetAddress.getByAddress(address), params, deadline));
                    }
                }
                json.put("UniqueID", AppSettings.getInstance(context).getUniqueId());
                json.put("PackageName", context.getPackageName());
                json.put("Timestamp", System.currentTimeMillis());

                // Backed up only when the upload fails. An exception earlier stores nothing and
                // reports error.
                if (!sendBackupToLog(context, json.toString())) {
                    BackupData backup = new BackupData();
                    backup.timestamp = System.currentTimeMillis();
                    backup.type = "logA";
                    backup.data = json.toString();
                    AppDatabase.getInstance(context).backupDataDao().insert(new BackupData[]{backup});
                }
            } catch (Exception e) {
                EDebug.l(e);
                error = true;
            }
            if (callback != null) {
                callback.onExit(error);
            }
        }, "AkamaiTest").start();
    }

    /** The round trips in ms, "-1" for a lost one, "ms;ms;...". */
    private static String ping(InetAddress address, Bundle params, long deadline) throws Exception {
        StringBuilder samples = new StringBuilder();
        int count = params.getInt("pingCount", 5);
        // The deadline is checked only before each ping, so the last one can run up to pingTimeout
        // past it. pingCount 0 gives no samples.
        for (int i = 0; i < count && System.currentTimeMillis() < deadline; i++) {
            if (i > 0) {
                NetworkUtils.sleep(params.getInt("pingSleep", 200));
            }
            long t0 = System.nanoTime();
            // Uses ICMP echo when the process may, else a TCP connection to port 7.
            boolean ok = address.isReachable(params.getInt("pingTimeout", 2000));
            // Each sample ends with ';', e.g. "12.5;-1;13.02;".
            samples.append(ok ? String.valueOf(NetworkUtils.roundValue((System.nanoTime() - t0) / 1e6, 2)) : "-1").append(';');
        }
        return samples.toString();
    }

    /** True on HTTP 200. */
    public boolean sendBackupToLog(Context context, String data) {
        return ConnectionInfoProvider.postToLogger(context, "/loga", data);
    }
}
