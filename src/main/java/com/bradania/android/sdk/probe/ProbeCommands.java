package com.bradania.android.sdk.probe;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.VoIPCallTaskResult;
import com.bradania.android.sdk.VoIP.VoIPCall;
import com.bradania.android.sdk.VoIP.sip.RandomText;
import com.bradania.android.sdk.Public.WifiSpeedTestError;
import com.bradania.android.sdk.Public.WifiSpeedTestListener;
import com.bradania.android.sdk.Public.WifiSpeedTestResult;
import com.bradania.android.sdk.data.CellSignalCollector;
import com.bradania.android.sdk.data.DeviceInfo;
import com.bradania.android.sdk.data.ping.PingResult;

import com.bradania.android.sdk.Public.SpeedTestResult;
import com.bradania.android.sdk.Workers.AkamaiWorker;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.download.ServiceStateHandler;
import com.bradania.android.sdk.download.SpeedTestTask;
import com.bradania.android.sdk.net.LocationUtils;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.positioning.DeviceFinder;
import com.bradania.android.sdk.telephony.TelephonyProvider;
import com.bradania.android.sdk.wifi.WifiSpeedTest;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The probe's sub-commands. Each takes its whole text "NAME|key=value|..." and returns its result
 * as "|Key=value..." text, which ProbeCommandsManager joins; a failure gives "|ERROR=...". The
 * result keys are not visible in the code: each is the plainest name of what it measures.
 */
public final class ProbeCommands {

    /** The body of the last HTTP response a sub-command read. */
    public static String _lastResponse = "";

    private static volatile Thread testThread;

    private ProbeCommands() {
    }

    /** The "key=value" parameters after the command's name. */
    static Map<String, String> params(String command) {
        Map<String, String> params = new LinkedHashMap<>();
        String[] parts = command.split("\\|");
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                params.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
        }
        return params;
    }

    private static int intParam(Map<String, String> params, String key, int fallback) {
        try {
            return params.containsKey(key) ? Integer.parseInt(params.get(key).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String error(Exception e) {
        return "|ERROR=" + NetworkUtils.sanitizeString(e.getClass().getSimpleName() + ": " + e.getMessage()).replace("|", "/");
    }

    private static String ms(long nanos) {
        return String.valueOf(NetworkUtils.roundValue(nanos / 1e6, 2));
    }

    // ---- the signal thread ----

    /**
     * Samples the phone's state once a second until stopUpload: the service state and signal
     * strengths keyed by time (each kept when it changes), the signal histogram, and the connection
     * types seen.
     */
    public static void startTestThread(Context context, HashMap<Long, String> serviceStates, HashMap<Long, String> signalStrengths,
                                       CellSignalCollector collector, ArrayList<String> activeConnections) {
        stopUpload(context);
        Thread thread = new Thread(() -> {
            String lastService = null;
            String lastSignal = null;
            TelephonyManager tm = TelephonyProvider.getInstance().getTelephonyManager(context);
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    String connection = NetworkUtils.getConnectionType(context, tm);
                    synchronized (activeConnections) {
                        if (activeConnections.isEmpty() || !activeConnections.get(activeConnections.size() - 1).equals(connection)) {
                            activeConnections.add(connection);
                        }
                    }
                    ServiceState service = tm == null ? null : tm.getServiceState();
                    if (service != null && !service.toString().equals(lastService)) {
                        lastService = service.toString();
                        synchronized (serviceStates) {
                            serviceStates.put(System.currentTimeMillis(), lastService);
                        }
                    }
                    SignalStrength signal = tm == null ? null : tm.getSignalStrength();
                    if (signal != null) {
                        collector.recordSignalStrength(signal);
                        if (!signal.toString().equals(lastSignal)) {
                            lastSignal = signal.toString();
                            synchronized (signalStrengths) {
                                signalStrengths.put(System.currentTimeMillis(), lastSignal.replace("SignalStrength: ", ""));
                            }
                        }
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "ProbeSignalThread");
        thread.setDaemon(true);
        testThread = thread;
        thread.start();
    }

    /** Stops the signal thread of the run. */
    public static void stopUpload(Context context) {
        Thread thread = testThread;
        testThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    // ---- device and network info ----

    /** PUBLICIP|url=...: the phone's public address as the "my IP" service (default api.ipify.org) answers it. */
    public static String getPublicIp(String command) {
        String url = params(command).getOrDefault("url", "https://api.ipify.org");
        try {
            String[] response = get(url, 10000);
            return "|PublicIP=" + NetworkUtils.sanitizeString(response[1]).trim();
        } catch (Exception e) {
            return error(e);
        }
    }

    public static String getProviderLocation(Context context) {
        Location location = LocationUtils.getLastKnownLocation(context, Long.MAX_VALUE);
        if (location == null) {
            return "|ERROR=NoLocation";
        }
        return "|Latitude=" + location.getLatitude() + "|Longitude=" + location.getLongitude()
                + "|Accuracy=" + location.getAccuracy() + "|Provider=" + location.getProvider() + "|LocationTime=" + location.getTime();
    }

    public static String getNetworkInfo(Context context) {
        TelephonyManager tm = TelephonyProvider.getInstance().getTelephonyManager(context);
        String result = "|ConnectionType=" + NetworkUtils.getConnectionType(context, tm);
        result += "|NetworkType=" + ProbeCommandsManager.getNetworkTypeName(context, tm);
        result += "|Roaming=" + (NetworkUtils.isRoaming(context, tm) ? 1 : 0);
        if (tm != null) {
            result += "|NetworkOperator=" + tm.getNetworkOperator() + "|NetworkOperatorName=" + tm.getNetworkOperatorName();
        }
        return result;
    }

    public static String getDhcpInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
        if (dhcp == null || !NetworkUtils.isWifiConnected(context)) {
            return "|ERROR=NoWifi";
        }
        return "|IP=" + ipv4(dhcp.ipAddress) + "|Gateway=" + ipv4(dhcp.gateway) + "|Netmask=" + ipv4(dhcp.netmask)
                + "|DNS1=" + ipv4(dhcp.dns1) + "|DNS2=" + ipv4(dhcp.dns2) + "|DhcpServer=" + ipv4(dhcp.serverAddress)
                + "|LeaseDuration=" + dhcp.leaseDuration;
    }

    public static String getWifiInfo(Context context) {
        WifiInfo info = NetworkUtils.getConnectedWifiInfo(context);
        if (info == null || !NetworkUtils.isWifiConnected(context)) {
            return "|ERROR=NoWifi";
        }
        return "|SSID=" + info.getSSID().replace("\"", "") + "|BSSID=" + info.getBSSID() + "|RSSI=" + info.getRssi()
                + "|LinkSpeed=" + info.getLinkSpeed() + "|Frequency=" + info.getFrequency() + "|IP=" + ipv4(info.getIpAddress());
    }

    /** WIFISCAN: the networks of the last scan, "ssid:bssid:level:frequency;...". */
    public static String getWifiScanResults(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            List<ScanResult> results = wm == null ? null : wm.getScanResults();
            StringBuilder list = new StringBuilder();
            if (results != null) {
                for (ScanResult r : results) {
                    list.append(r.SSID.replace("|", "").replace(";", "")).append(':').append(r.BSSID).append(':')
                            .append(r.level).append(':').append(r.frequency).append(';');
                }
            }
            return "|WifiCount=" + (results == null ? 0 : results.size()) + "|WifiScan=" + list;
        } catch (SecurityException e) {
            return error(e);
        }
    }

    public static String getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return "|ScreenWidth=" + metrics.widthPixels + "|ScreenHeight=" + metrics.heightPixels + "|ScreenDensity=" + metrics.densityDpi;
    }

    public static String getDeviceInfo() {
        return "|Manufacturer=" + Build.MANUFACTURER + "|Model=" + Build.MODEL + "|Brand=" + Build.BRAND + "|Device=" + Build.DEVICE
                + "|Hardware=" + Build.HARDWARE + "|OSVersion=" + Build.VERSION.RELEASE + "|SDK=" + Build.VERSION.SDK_INT;
    }

    /** TELEPHONYMANAGER: the SIM and network as the telephony service reports them, and the serving cell's fields. */
    public static String getTelephonyInfo(Context context) {
        TelephonyManager tm = TelephonyProvider.getInstance().getTelephonyManager(context);
        if (tm == null) {
            return "|ERROR=NoTelephony";
        }
        StringBuilder result = new StringBuilder();
        result.append("|PhoneType=").append(tm.getPhoneType())
                .append("|SimState=").append(tm.getSimState())
                .append("|SimOperator=").append(tm.getSimOperator())
                .append("|SimOperatorName=").append(tm.getSimOperatorName())
                .append("|SimCountryIso=").append(tm.getSimCountryIso())
                .append("|NetworkOperator=").append(tm.getNetworkOperator())
                .append("|NetworkOperatorName=").append(tm.getNetworkOperatorName())
                .append("|NetworkCountryIso=").append(tm.getNetworkCountryIso())
                .append("|NetworkType=").append(ProbeCommandsManager.getNetworkTypeName(context, tm))
                .append("|Roaming=").append(NetworkUtils.isRoaming(context, tm) ? 1 : 0);
        HashMap<String, String> cell = ProbeCommandsManager.getCellInfoMap(context);
        if (cell != null) {
            for (Map.Entry<String, String> field : cell.entrySet()) {
                result.append('|').append(field.getKey()).append('=').append(field.getValue());
            }
        }
        return NetworkUtils.sanitizeString(result.toString());
    }

    /** ROUTERINFO: the router's UPnP description (found through the gateway). */
    public static String getRouterInfo(Context context, String command) {
        try {
            DeviceFinder finder = new DeviceFinder(context);
            finder.start();
            finder.join();
            DeviceInfo router = finder.findDevice(context);
            if (router == null) {
                return "|RouterFound=0" + (finder.getError().isEmpty() ? "" : "|ERROR=" + finder.getError().replace("|", "/"));
            }
            return NetworkUtils.sanitizeString("|RouterFound=1|RouterFriendlyName=" + router.getFriendlyName() + "|RouterModelName=" + router.getModelName()
                    + "|RouterModelNumber=" + router.getModelNumber() + "|RouterManufacturer=" + router.getManufacturer());
        } catch (InterruptedException e) {
            return error(e);
        }
    }

    // ---- the Wi-Fi router speed test ----

    /**
     * ROUTERSPEEDTEST|duration=s|expectedMb=: runs WifiSpeedTest against the gateway and waits for
     * its end (its listener calls come on the main looper); the result is uploaded to logw by the
     * test itself.
     */
    public static String runWifiSpeedTest(Context context, String command) {
        Map<String, String> p = params(command);
        int duration = intParam(p, "duration", 10);
        BlockingQueue<String> end = new ArrayBlockingQueue<>(1);
        WifiSpeedTest test = new WifiSpeedTest();
        test.setListener(new WifiSpeedTestListener() {
            public void onTestStarted() {
            }

            public void onPingStarted() {
            }

            public void onPingFinished(int ping) {
            }

            public void onTestProgress(int progress, double speed, Double transferredMb) {
            }

            public void onTestFinished(WifiSpeedTestResult r) {
                end.offer("|RouterPing=" + r.getRouterLatency() + "|RouterSpeed=" + NetworkUtils.roundValue(r.getSpeed(), 2)
                        + "|RouterLinkSpeed=" + r.getLinkSpeed() + "|RouterTransferredMb=" + NetworkUtils.roundValue(r.getTransferredMb(), 2)
                        + "|RouterFrequency=" + r.getFrequency() + "|RouterSignal=" + r.getSignalStrength());
            }

            public void onTestFatalError(WifiSpeedTestError error) {
                end.offer("|ERROR=" + error.getMessage());
            }

            public void onTestInterrupted(WifiSpeedTestError error) {
                end.offer("|ERROR=" + error.getMessage());
            }

            public void onTestWarning(WifiSpeedTestError error) {
            }
        });
        test.setTestDuration(duration);
        test.setExpectedMb(p.containsKey("expectedMb") ? Double.parseDouble(p.get("expectedMb")) : -1);
        test.startAsync(context);
        try {
            String result = end.poll(duration + 60, TimeUnit.SECONDS);
            if (result == null) {
                test.stopTest();
                return "|ERROR=Timeout";
            }
            return result;
        } catch (InterruptedException e) {
            test.stopTest();
            return error(e);
        }
    }

    /** The Wi-Fi link speed (Mb/s), null when not on Wi-Fi or unknown. */
    public static Integer getWifiLinkSpeed(Context context) {
        WifiInfo info = NetworkUtils.getConnectedWifiInfo(context);
        if (info == null || !NetworkUtils.isWifiConnected(context) || info.getLinkSpeed() <= 0) {
            return null;
        }
        return info.getLinkSpeed();
    }

    public static String getBssid(Context context) {
        WifiInfo info = NetworkUtils.getConnectedWifiInfo(context);
        return info == null ? null : info.getBSSID();
    }

    /**
     * count echo rounds to the address (timeout ms each, interval ms apart, all within deadline ms)
     * at the TTL given. The JVM's echo sets neither the packet size nor ping's output options
     * (numeric, verbose).
     */
    public static PingResult probeAddress(String host, InetAddress address, int count, int timeout, int deadline, double interval,
                                          int ttl, int size, boolean numeric, boolean verbose) {
        PingResult result = new PingResult();
        long end = System.currentTimeMillis() + deadline;
        for (int i = 0; i < count && System.currentTimeMillis() < end; i++) {
            if (i > 0) {
                NetworkUtils.sleep((long) interval);
            }
            result.sentPackets++;
            try {
                long start = System.nanoTime();
                if (address.isReachable(null, ttl, timeout)) {
                    result.receivedPackets++;
                    result.pingTimes.add(NetworkUtils.roundValue((System.nanoTime() - start) / 1e6, 3));
                }
            } catch (Exception e) {
                EDebug.l(e);
            }
        }
        return result;
    }

    // ---- reachability ----

    /** PING|host=|count=4|timeout=ms: ICMP echo (as the JVM sends it) rounds, "-1" for a lost one. */
    public static String ping(String command) {
        Map<String, String> p = params(command);
        String host = p.get("host");
        int count = intParam(p, "count", 4);
        int timeout = intParam(p, "timeout", 2000);
        try {
            InetAddress address = InetAddress.getByName(host);
            List<Double> times = new ArrayList<>();
            StringBuilder samples = new StringBuilder();
            for (int i = 0; i < count; i++) {
                long start = System.nanoTime();
                boolean ok = address.isReachable(timeout);
                long took = System.nanoTime() - start;
                if (ok) {
                    times.add(took / 1e6);
                }
                samples.append(ok ? ms(took) : "-1").append(';');
            }
            return "|PingHost=" + host + "|PingIP=" + address.getHostAddress() + stats("Ping", count, times) + "|PingSamples=" + samples;
        } catch (Exception e) {
            return "|PingHost=" + host + error(e);
        }
    }

    /** TCPPING|host=|port=80|count=4|timeout=ms: TCP connect rounds. */
    public static String tcpPing(String command) {
        Map<String, String> p = params(command);
        String host = p.get("host");
        int port = intParam(p, "port", 80);
        int count = intParam(p, "count", 4);
        int timeout = intParam(p, "timeout", 2000);
        List<Double> times = new ArrayList<>();
        String failure = "";
        for (int i = 0; i < count; i++) {
            try (Socket socket = new Socket()) {
                long start = System.nanoTime();
                socket.connect(new InetSocketAddress(host, port), timeout);
                times.add((System.nanoTime() - start) / 1e6);
            } catch (Exception e) {
                failure = error(e);
            }
        }
        return "|TcpPingHost=" + host + "|TcpPingPort=" + port + stats("TcpPing", count, times) + (times.isEmpty() ? failure : "");
    }

    private static String stats(String prefix, int sent, List<Double> times) {
        String result = "|" + prefix + "Sent=" + sent + "|" + prefix + "Received=" + times.size()
                + "|" + prefix + "Loss=" + NetworkUtils.roundValue(100.0 * (sent - times.size()) / Math.max(1, sent), 2);
        if (!times.isEmpty()) {
            double min = Double.MAX_VALUE, max = 0, sum = 0;
            for (double t : times) {
                min = Math.min(min, t);
                max = Math.max(max, t);
                sum += t;
            }
            result += "|" + prefix + "Min=" + NetworkUtils.roundValue(min, 2) + "|" + prefix + "Avg=" + NetworkUtils.roundValue(sum / times.size(), 2)
                    + "|" + prefix + "Max=" + NetworkUtils.roundValue(max, 2);
        }
        return result;
    }

    /**
     * TRACERT|host=|maxHops=30|timeout=ms: echo requests of growing TTL until the host answers;
     * hops "ttl:address:ms;" ("*" where a hop stays silent: the JVM does not tell who dropped the
     * packet). It stops within the batch's time (startTime ms, timeout s).
     */
    public static String traceRoute(String command, long startTime, long timeout) {
        Map<String, String> p = params(command);
        String host = p.get("host");
        int maxHops = intParam(p, "maxHops", 30);
        int hopTimeout = intParam(p, "timeout", 1000);
        try {
            InetAddress address = InetAddress.getByName(host);
            StringBuilder hops = new StringBuilder();
            boolean reached = false;
            int ttl;
            for (ttl = 1; ttl <= maxHops; ttl++) {
                if (timeout > 0 && System.currentTimeMillis() - startTime > timeout * 1000L) {
                    break;
                }
                long start = System.nanoTime();
                if (address.isReachable(null, ttl, hopTimeout)) {
                    hops.append(ttl).append(':').append(address.getHostAddress()).append(':').append(ms(System.nanoTime() - start)).append(';');
                    reached = true;
                    break;
                }
                hops.append(ttl).append(":*:*;");
            }
            return "|TracertHost=" + host + "|TracertReached=" + (reached ? 1 : 0) + "|TracertHopCount=" + Math.min(ttl, maxHops) + "|TracertHops=" + hops;
        } catch (Exception e) {
            return "|TracertHost=" + host + error(e);
        }
    }

    /** IP2DN|ip=: the name of the address. */
    public static String resolveHostname(String command) {
        String ip = params(command).get("ip");
        try {
            long start = System.nanoTime();
            String name = InetAddress.getByName(ip).getCanonicalHostName();
            return "|IP2DN=" + name + "|IP2DNTime=" + ms(System.nanoTime() - start);
        } catch (Exception e) {
            return error(e);
        }
    }

    /** DN2IP|host=: the addresses of the name. */
    public static String resolveAddresses(String command) {
        String host = params(command).get("host");
        try {
            long start = System.nanoTime();
            InetAddress[] addresses = InetAddress.getAllByName(host);
            long took = System.nanoTime() - start;
            StringBuilder list = new StringBuilder();
            for (InetAddress a : addresses) {
                list.append(list.length() > 0 ? "," : "").append(a.getHostAddress());
            }
            return "|DN2IP=" + list + "|DN2IPTime=" + ms(took);
        } catch (Exception e) {
            return error(e);
        }
    }

    /** TCPCONNECT|host=|port=80|timeout=ms: the time to open a TCP connection. */
    public static String measureTcpConnectTime(String command) {
        Map<String, String> p = params(command);
        try (Socket socket = new Socket()) {
            long start = System.nanoTime();
            socket.connect(new InetSocketAddress(p.get("host"), intParam(p, "port", 80)), intParam(p, "timeout", 5000));
            return "|TcpConnectTime=" + ms(System.nanoTime() - start);
        } catch (Exception e) {
            return error(e);
        }
    }

    // ---- VoIP ----

    /**
     * VOIP|serverIP=|callAttemptCount=1|callDuration=s|payloadTypeValue=|sipTimeout=s|rtpTimeout=s: a test
     * call (VoIPCall) whose progress and result also go to the listener (none for a config job).
     */
    public static String getVoIPResponse(Context context, String command, VoIPCall.VoIPCallListener listener) {
        Map<String, String> p = params(command);
        VoIPCallTaskResult r = new VoIPCall(p.get("serverIP"), intParam(p, "callAttemptCount", 1), intParam(p, "callDuration", 10),
                intParam(p, "payloadTypeValue", RandomText.PAYLOAD_TYPE), intParam(p, "sipTimeout", 10), intParam(p, "rtpTimeout", 10),
                listener).call();
        return "|VoIPStatus=" + r.status + "|VoIPAttempts=" + r.attempts + "|VoIPSetupTime=" + r.setupTime
                + "|RtpPacketsSent=" + r.packetsSent + "|RtpPacketsReceived=" + r.packetsReceived
                + "|RtpPacketLoss=" + NetworkUtils.roundValue(r.packetLoss, 2) + "|RtpJitter=" + NetworkUtils.roundValue(r.jitter, 2)
                + "|RtpLatency=" + NetworkUtils.roundValue(r.latency, 2) + "|ByeAnswered=" + r.byeAnswered;
    }

    // ---- HTTP ----

    /** {code, body, headers} of a GET. */
    private static String[] get(String url, int timeout) throws Exception {
        return request("GET", url, null, timeout, null);
    }

    private static String[] request(String method, String url, String body, int timeout, long[] times) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            long start = System.nanoTime();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            long firstByte = System.nanoTime();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(bytes);
                in.close();
            }
            if (times != null) {
                times[0] = firstByte - start;
                times[1] = System.nanoTime() - start;
                times[2] = bytes.size();
            }
            StringBuilder headers = new StringBuilder();
            for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
                if (h.getKey() != null) {
                    headers.append(h.getKey()).append(": ").append(String.join(",", h.getValue())).append("\n");
                }
            }
            return new String[]{String.valueOf(code), bytes.toString(StandardCharsets.UTF_8.name()), headers.toString()};
        } finally {
            connection.disconnect();
        }
    }

    private static String http(String method, String command, boolean full) {
        Map<String, String> p = params(command);
        long[] times = new long[3];
        try {
            String[] response = request(method, p.get("url"), "POST".equals(method) ? p.getOrDefault("data", "") : null,
                    intParam(p, "timeout", 10000), times);
            _lastResponse = response[1];
            String result = "|HttpCode=" + response[0] + "|HttpTTFB=" + ms(times[0]) + "|HttpTime=" + ms(times[1]) + "|HttpBytes=" + times[2];
            if (full) {
                result += "|HttpHeaders=" + Base64.encodeToString(response[2].getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)
                        + "|HttpBody=" + Base64.encodeToString(response[1].getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            }
            return result;
        } catch (Exception e) {
            return error(e);
        }
    }

    /** HTTPGET|url=|timeout=ms: status, time to first byte, total time and size. */
    public static String httpGetResponse(String command) {
        return http("GET", command, false);
    }

    /** HTTPGETFULL: as HTTPGET, with the headers and the body (Base64). */
    public static String httpGetFullResponse(String command) {
        return http("GET", command, true);
    }

    /** HTTPPOSTFULL|url=|data=: a form POST, with the headers and the body (Base64). */
    public static String getHttpPostFullResponse(String command) {
        return http("POST", command, true);
    }

    /** HTTPGETGGC|url=: the video cache (googlevideo) URLs the page names. */
    public static String getGoogleVideoUrls(String command) {
        String result = http("GET", command, false);
        if (result.startsWith("|ERROR")) {
            return result;
        }
        LinkedHashSet<String> urls = new LinkedHashSet<>();
        Matcher m = Pattern.compile("https?://[^\"'\\s<>|]*googlevideo\\.com[^\"'\\s<>|]*").matcher(_lastResponse);
        while (m.find()) {
            urls.add(m.group());
        }
        return result + "|GGCCount=" + urls.size() + "|GGCUrls=" + String.join(";", urls);
    }

    /**
     * PAGELOADWPTCEF|url=|getDomains=1|afterFrameLoadTimeout=ms|script=...: loads the page and the
     * resources it names (src/href) as a browser would, timed: time to first byte, the page's own
     * load and the whole load, bytes, resources and, with getDomains=1, the domains reached. The
     * script is the one a WebView would run in the page; there is no WebView here, so it is not
     * run.
     */
    public static String getPageLoadResponse(Context context, String command) {
        Map<String, String> p = params(command);
        String url = p.get("url");
        int timeout = intParam(p, "afterFrameLoadTimeout", 15000);
        long[] times = new long[3];
        try {
            long start = System.nanoTime();
            String[] page = request("GET", url, null, timeout, times);
            long pageTime = System.nanoTime() - start;
            LinkedHashSet<String> domains = new LinkedHashSet<>();
            domains.add(new URL(url).getHost());
            long bytes = times[2];
            int resources = 0;
            int failed = 0;
            Matcher m = Pattern.compile("(?:src|href)=[\"']([^\"'#]+)[\"']").matcher(page[1]);
            while (m.find()) {
                try {
                    URL resource = new URL(new URL(url), m.group(1));
                    if (!resource.getProtocol().startsWith("http")) {
                        continue;
                    }
                    long[] t = new long[3];
                    String[] r = request("GET", resource.toString(), null, timeout, t);
                    resources++;
                    bytes += t[2];
                    domains.add(resource.getHost());
                    if (Integer.parseInt(r[0]) >= 400) {
                        failed++;
                    }
                } catch (Exception e) {
                    failed++;
                }
            }
            String result = "|PageLoadCode=" + page[0] + "|PageLoadTTFB=" + ms(times[0]) + "|PageLoadDocTime=" + ms(pageTime)
                    + "|PageLoadTime=" + ms(System.nanoTime() - start) + "|PageLoadBytes=" + bytes
                    + "|PageLoadResources=" + resources + "|PageLoadFailedResources=" + failed;
            if ("1".equals(p.get("getDomains"))) {
                result += "|PageLoadDomains=" + String.join(",", domains);
            }
            return result;
        } catch (Exception e) {
            return error(e);
        }
    }

    // ---- speed tests ----

    /** NETFLIXSPEEDTEST|url=|duration=ms: the latency (best time to first byte of 3 GETs) and the download speed of the file. */
    public static String getNetflixSpeedTestResponse(Context context, String command) {
        String url = params(command).get("url");
        try {
            double best = Double.MAX_VALUE;
            for (int i = 0; i < 3; i++) {
                long[] times = new long[3];
                request("GET", url, null, 10000, times);
                best = Math.min(best, times[0] / 1e6);
            }
            return "|NetflixLatency=" + NetworkUtils.roundValue(best, 2) + netflixSpeedTest(context, command);
        } catch (Exception e) {
            return error(e);
        }
    }

    /** Reads the URL again and again until duration ms after start; the bytes read. */
    public static long readFor(URL url, long duration, long start) throws java.io.IOException {
        byte[] buffer = new byte[64 * 1024];
        long bytes = 0;
        while (System.currentTimeMillis() - start < duration) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                int n;
                while (System.currentTimeMillis() - start < duration && (n = in.read(buffer)) != -1) {
                    bytes += n;
                }
            } finally {
                connection.disconnect();
            }
        }
        return bytes;
    }

    /** NETFLIXDLSPEEDTEST|url=|duration=ms: the file is read again and again for the duration (default 5 s). */
    public static String netflixSpeedTest(Context context, String command) {
        Map<String, String> p = params(command);
        long duration = intParam(p, "duration", 5000);
        long bytes;
        long start = System.currentTimeMillis();
        try {
            bytes = readFor(new URL(p.get("url")), duration, start);
        } catch (Exception e) {
            return error(e);
        }
        long took = System.currentTimeMillis() - start;
        return "|NetflixDownloadSpeed=" + NetworkUtils.roundValue(bytes * 8.0 / took / 1000.0, 2) + "|NetflixDownloadBytes=" + bytes
                + "|NetflixDownloadTime=" + took;
    }

    /** AKAMAI|host=|port=|protocol=|testDuration=s|...: hands the test to AkamaiWorker, which uploads its result itself. */
    public static String scheduleFromConfig(Context context, String command) {
        HashMap<String, Object> input = new HashMap<>();
        for (Map.Entry<String, String> p : params(command).entrySet()) {
            String value = p.getValue().trim();
            if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
                input.put(p.getKey(), Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d+")) {
                input.put(p.getKey(), Integer.parseInt(value));
            } else {
                input.put(p.getKey(), value);
            }
        }
        Data data = new Data(input);
        Data.toByteArray(data);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AkamaiWorker.class).addTag("AKAMAI_WORKER").setInputData(data).build();
        WorkManager.getInstance(context).enqueueUniqueWork("AKAMAI_WORKER", ExistingWorkPolicy.REPLACE, request);
        return "|AkamaiScheduled=1";
    }

    /**
     * SPEEDTESTCLIENT: the SDK's internet speed test (SpeedTestTask) run here to its end, its legs
     * as the SDK's settings say: "|Ping=ms|DownloadSpeed=Mb/s|UploadSpeed=Mb/s".
     */
    public static String buildSpeedTestResponse(Context context, String command, ProbeCommand probeCommand) {
        SpeedTestResult before = ServiceStateHandler.lastSpeedTestResult;
        new SpeedTestTask(AppConfigLoader.loadConfig(context)).run();
        SpeedTestResult result = ServiceStateHandler.lastSpeedTestResult;
        if (result == null || result == before) {
            return "|ERROR=SpeedTestFailed";
        }
        return "|Ping=" + result.getPing() + "|DownloadSpeed=" + NetworkUtils.roundValue(result.getDownloadSpeed(), 2)
                + "|UploadSpeed=" + NetworkUtils.roundValue(result.getUploadSpeed(), 2);
    }

    private static String ipv4(int address) {
        return (address & 0xff) + "." + ((address >> 8) & 0xff) + "." + ((address >> 16) & 0xff) + "." + ((address >> 24) & 0xff);
    }
}
