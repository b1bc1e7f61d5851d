package com.bradania.android.sdk.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.DhcpInfo;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.SpeedTestResult;
import com.bradania.android.sdk.Public.WifiSpeedTestError;
import com.bradania.android.sdk.Public.WifiSpeedTestListener;
import com.bradania.android.sdk.Public.WifiSpeedTestResult;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Room.BackupData;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.download.ServiceStateHandler;
import com.bradania.android.sdk.data.DeviceInfo;
import com.bradania.android.sdk.data.ping.PingResult;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConfigUtils;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.net.LocationUtils;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.net.PingClient;
import com.bradania.android.sdk.positioning.CountryRestriction;
import com.bradania.android.sdk.positioning.DeviceFinder;
import com.bradania.android.sdk.positioning.WifiUtils;
import com.bradania.android.sdk.probe.ProbeCommands;
import com.bradania.android.sdk.probe.ProbeCommandsManager;
import com.bradania.android.sdk.telephony.TelephonyProvider;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one Wi-Fi speed test against the gateway on its own thread and reports progress to the
 * listener on the main thread. Each sample list is filled by a helper thread while the test loop
 * reads it.
 */
public class WifiSpeedTest implements Runnable {

    private WifiSpeedTestListener listener;
    public void setListener(WifiSpeedTestListener listener) {
        this.listener = listener;
    }

    private Context context;
    private Handler handler;

    private Thread testThread;
    private Thread pingThread;
    private Thread rssiThread;
    private Thread trafficThread;
    private volatile Process pingProcess;

    private double expectedMb = -1;

    private ArrayList<Long> wifiSamples;
    private ArrayList<Double> pingSamples;
    private ArrayList<Double> linkSpeedSamples;
    private ArrayList<Integer> rssiSamples;
    private ArrayList<Double[]> dumpSamples;
    private ArrayList<Double[]> trafficSamples;

    private boolean pingPolling;
    private boolean rssiPolling;
    private boolean trafficPolling;

    private int testDuration = 10 * 1000;

    private SpeedTestResult lastResult;
    private float previousSpeed = -1;
    private final double deviationLimit = 15;
    private boolean unstableWifi = false;
    private boolean congestedWifi = false;
    private boolean slowWifi = false;

    /**
     * Starts the test thread and returns at once. A second call while a test thread exists is
     * ignored, because testThread is never cleared here.
     */
    public void startAsync(Context context) {
        this.context = context.getApplicationContext();
        // The handler is replaced before the guard below, so even a rejected second call sends
        // events through the newest handler on the main looper.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                notifyListener(msg.what, msg.obj);
            }
        };

        if (testThread != null) {
            EDebug.l("startAsync:testThread != null");
            return;
        }

        stopRequested = false;

        // Use last test result if available and not too old
        lastResult = ServiceStateHandler.lastSpeedTestResult;
        // A previous internet result only counts if it is under 5 seconds old. Its larger
        // direction, rounded up, becomes the reference speed: 41.2 down and 12.0 up gives 42.
        if (lastResult != null && System.currentTimeMillis() - lastResult.getDate().getTime() < 5 * 1000) {
            float downloadSpeed = lastResult.getDownloadSpeed();
            float uploadSpeed = lastResult.getUploadSpeed();
            previousSpeed = (float) Math.ceil(Math.max(downloadSpeed, uploadSpeed));
        }

        // Start Wi-Fi speed test thread
        testThread = new Thread(this);
        testThread.start();
    }

    /**
     * Zero or negative means no byte target. -1 is the value the test loop checks for.
     */
    public void setExpectedMb(double mb) {
        expectedMb = mb <= 0 ? -1 : mb;
    }

    /**
     * The value is in seconds and stored in milliseconds, with a floor of 4 s: 2 gives 4000, 15
     * gives 15000.
     */
    public void setTestDuration(int seconds) {
        testDuration = seconds < 4 ? 4 * 1000 : seconds * 1000;
    }

    /**
     * Each sample holds bits per millisecond, which is kbit/s, so dividing the mean by 1000 gives
     * Mbit/s. Example: samples 20000 and 30000 give 25.0. The list is copied first because the
     * traffic thread keeps adding to it.
     */
    private Double averageDumpSpeed() {
        if (dumpSamples.isEmpty()) {
            return 0.0;
        }

        double total = 0;
        ArrayList<Double[]> samples = new ArrayList<>(dumpSamples);
        Iterator it = samples.iterator();
        while (it.hasNext()) {
            Double[] values = (Double[]) it.next();
            total += values[1];
        }

        return total / samples.size() / 1000;
    }

    /**
     * Adds the per-interval byte deltas, giving the bytes counted since the traffic thread took
     * its baseline.
     */
    private long dumpTotalBytes() {
        if (dumpSamples.isEmpty()) {
            return 0;
        }

        long total = 0;
        ArrayList<Double[]> samples = new ArrayList<>(dumpSamples);
        Iterator it = samples.iterator();
        while (it.hasNext()) {
            Double[] values = (Double[]) it.next();
            total += values[0];
        }

        return total;
    }

    /**
     * Same averaging as averageDumpSpeed, applied to the system TrafficStats samples. Both
     * directions are included.
     */
    private Double averageTrafficSpeed() {
        if (trafficSamples.isEmpty()) {
            return 0.0;
        }

        double total = 0;
        ArrayList<Double[]> samples = new ArrayList<>(trafficSamples);
        Iterator it = samples.iterator();
        while (it.hasNext()) {
            Double[] values = (Double[]) it.next();
            total += values[1];
        }

        return total / samples.size() / 1000;
    }

    private long trafficTotalBytes() {
        if (trafficSamples.isEmpty()) {
            return 0;
        }

        long total = 0;
        ArrayList<Double[]> samples = new ArrayList<>(trafficSamples);
        Iterator it = samples.iterator();
        while (it.hasNext()) {
            Double[] values = (Double[]) it.next();
            total += values[0];
        }

        return total;
    }

    /**
     * Keeps a new speed within ±10% of the previous one to smooth the display. Example: previous
     * 50 and current 70 gives 55, and current 40 gives 45. A previous value of zero or less passes
     * the current value through, so the first reading is never clamped.
     */
    private double clampSpeed(double previousSpeed, double currentSpeed) {
        if (previousSpeed > 0) {
            if (currentSpeed > previousSpeed * 1.1) {
                currentSpeed = previousSpeed * 1.1;
            } else if (currentSpeed < previousSpeed * 0.9) {
                currentSpeed = previousSpeed * 0.9;
            }
        }
        return currentSpeed;
    }

    /**
     * True only if some line of /proc/net/dev mentions wlan0. Any read error counts as
     * unavailable.
     */
    private boolean isNetFileAvailable() {
        try (BufferedReader br = new BufferedReader(new FileReader(new File("/proc/net/dev")))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (!line.contains("wlan0"))
                    continue;
                return true;
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
        return false;
    }

    /**
     * Pings the gateway once per second in a child process for the test length plus 2 s. Each
     * round-trip time in ms goes into pingSamples.
     */
    private void startPingThread() {
        pingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                pingPolling = true;

                // Example: 10000 ms gives 12 s, used both as the ping -w deadline and as the read
                // cutoff below.
                int seconds = (testDuration + 2 * 1000) / 1000;
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                String gatewayAddress = Formatter.formatIpAddress(wm.getDhcpInfo().gateway);
                try {
                    String command = "ping -i 1 -n -s 32 -t 128 -w " + seconds + " -W 10 -v " + gatewayAddress;
                    EDebug.l("WifiSpeedTest:startPingThread: %s", command);
                    Process process = Runtime.getRuntime().exec(command);
                    pingProcess = process;
                    EDebug.l("Ping process after exec() | " + process.toString());
                    long stopTestTime = System.currentTimeMillis() + seconds * 1000;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    EDebug.l("Ping process after process.getInputStream()");
                    String line;
                    // Reading stops at end of output, at the deadline, or when polling is cleared.
                    // stopPingThread destroys the process, which also ends a waiting readLine.
                    while ((line = reader.readLine()) != null && System.currentTimeMillis() < stopTestTime && pingPolling) {
                        try {
                            if (line.isEmpty()) continue;
                            if (line.contains("statistics")) continue;
                            if (line.contains("min/avg/max/mdev")) continue;
                            if (line.contains("bytes of data.")) continue;
                            if (line.contains(" packets transmitted, ")) continue;
                            if (!line.contains("time=")) continue;

                            // Takes the text between the last "time=" and the last "ms". For
                            // "time=3.41 ms" that is "3.41 ", and Double.valueOf ignores the
                            // trailing space. A line that does not parse is logged and skipped.
                            final int timeIndex = line.lastIndexOf("time=");
                            final int msIndex = line.lastIndexOf("ms");
                            if (timeIndex < 0 || msIndex < 0) continue;
                            final String summary = line.substring(timeIndex + 5, msIndex);
                            pingSamples.add(Double.valueOf(summary));
                        } catch (Exception e) {
                           EDebug.l(e);
                        }
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                } finally {
                    pingPolling = false;
                }
            }
        });
        pingThread.start();
    }

    private void stopPingThread() {
        pingPolling = false;
        if (pingThread != null) {
            pingThread.interrupt();
        }
        if (pingProcess != null) {
            pingProcess.destroy();
        }
    }

    /**
     * Once per second, records the link speed from ProbeCommands into linkSpeedSamples and the current
     * RSSI into rssiSamples. It runs until stopRssiThread clears the flag or interrupts the sleep.
     */
    private void startRssiThread() {
        rssiThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    rssiPolling = true;
                    WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    while (rssiPolling) {
                        // A null link speed adds nothing, so linkSpeedSamples can be shorter than
                        // rssiSamples.
                        Integer wifiLinkSpeed = ProbeCommands.getWifiLinkSpeed(context);
                        if (wifiLinkSpeed != null) {
                            linkSpeedSamples.add(Double.valueOf(wifiLinkSpeed.doubleValue()));
                        }
                        WifiInfo wifiInfo = wm.getConnectionInfo();
                        rssiSamples.add(wifiInfo.getRssi());
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
            }
        });
        rssiThread.start();
    }

    private void stopRssiThread() {
        rssiPolling = false;
        if (rssiThread != null) {
            rssiThread.interrupt();
        }
    }

    /**
     * Samples received bytes from /proc/net/dev when wlan0 is listed there, and always samples
     * TrafficStats rx+tx, every 500 ms. Each sample is {bytes in interval, bits per ms}.
     */
    private void startTrafficThread() {
        boolean useDumpFile = isNetFileAvailable();
        if (!useDumpFile) {
            EDebug.l("!!! isNetFileAvailable == false");
        }

        trafficThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trafficPolling = true;

                    long stopTestTime = System.currentTimeMillis() + testDuration;
                    long startTime = SystemClock.elapsedRealtime();

                    // The first read only sets a baseline, so the first sample is a delta and not
                    // the counter's lifetime total.
                    long lastDumpRxBytes = 0;
                    if (useDumpFile) {
                        BufferedReader br = new BufferedReader(new FileReader(new File("/proc/net/dev")));
                        String line;
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            if (line.startsWith("wlan0")) {
                                // Runs of spaces are collapsed so that split(" ") produces fixed
                                // columns. Index 9 is taken as the byte counter. A line with fewer
                                // fields throws and ends this thread, which leaves dumpSamples as
                                // it was.
                                line = line.replaceAll("\\s{2,}", " ").trim();
                                String parts[] = line.split(" ");
                                lastDumpRxBytes = Long.parseLong(parts[9]);
                                break;
                            }
                        }
                        br.close();
                    }

                    long lastTrafficRxTxBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
                    while (trafficPolling && System.currentTimeMillis() < stopTestTime) {
                        Thread.sleep(500);

                        long updateTime = SystemClock.elapsedRealtime();

                        if (useDumpFile) {
                            BufferedReader br = new BufferedReader(new FileReader(new File("/proc/net/dev")));
                            String line;
                            while ((line = br.readLine()) != null) {
                                line = line.trim();
                                if (line.startsWith("wlan0")) {
                                    line = line.replaceAll("\\s{2,}", " ").trim();
                                    String parts[] = line.split(" ");
                                    long dumpRxBytes = Long.parseLong(parts[9]);
                                    long dumpBytes = dumpRxBytes - lastDumpRxBytes;
                                    // Bytes × 8 / elapsed ms gives kbit/s. Example: 625000 bytes
                                    // in 500 ms is 10000 kbit/s, which the averaging later turns
                                    // into 10 Mb/s.
                                    double dumpSpeed = dumpBytes * 8.0 / (updateTime - startTime);
                                    dumpSamples.add(new Double[]{(double) dumpBytes, dumpSpeed});
                                    EDebug.l("DUMP sample -> time: " + updateTime + " | bytes: " + dumpBytes + " | speed: " + dumpSpeed);
                                    lastDumpRxBytes = dumpRxBytes;
                                    break;
                                }
                            }
                            br.close();
                        }

                        long currentRxTxBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
                        long trafficBytes = currentRxTxBytes - lastTrafficRxTxBytes;
                        double trafficSpeed = trafficBytes * 8.0 / (updateTime - startTime);
                        trafficSamples.add(new Double[]{(double) trafficBytes, trafficSpeed});
                        EDebug.l("TrafficStat sample -> time: " + updateTime + " | bytes: " + trafficBytes + " | speed: " + trafficSpeed);

                        // Both the time and the counter baselines move forward, so every sample
                        // covers only its own interval.
                        startTime = updateTime;
                        lastTrafficRxTxBytes = currentRxTxBytes;
                    }
                } catch (InterruptedException e) {
                    EDebug.l(e);
                } catch (Exception e) {
                    EDebug.l(e);
                }
            }
        });
        trafficThread.start();
    }

    private void stopTrafficThread() {
        trafficPolling = false;
        if (trafficThread != null) {
            trafficThread.interrupt();
        }
    }

    /**
     * Written by the caller's thread and read by the test thread, so it must stay volatile for the
     * stop to be seen.
     */
    private volatile boolean stopRequested = false;

    /**
     * Only sets the flag. The test loop checks it every 100 ms, and the early checks catch it
     * before the transfer starts.
     */
    public void stopTest() {
        EDebug.l("!!! WifiSpeedTest::stopTest()" );
        stopRequested = true;
    }

    @Override
    public void run() {
        ArrayList<PingThread> pingThreads = new ArrayList<>();
        // 65507 is the largest UDP payload an IPv4 datagram can carry.
        final int threadsCount = 3, pingDelay = 5000, packetSize = 65507;

        wifiSamples = new ArrayList<>();
        pingSamples = new ArrayList<>();
        linkSpeedSamples = new ArrayList<>();
        rssiSamples = new ArrayList<>();
        dumpSamples = new ArrayList<>();
        trafficSamples = new ArrayList<>();

        postMessage(WST_STARTED, true);

        // Error code 2 is posted whenever no active connection is found, here and at each later
        // check.
        if (!NetworkUtils.isWifiConnected(context)) {
            postMessage(WST_ERROR, new WifiSpeedTestError(2));
            return;
        }

        int ping = 0;
        try {
            Bundle startedBundle = new Bundle();
            startedBundle.putString("state", "WST_STARTED");
            NetworkUtils.logBundle(context, startedBundle);

            final WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            final WifiInfo wifiInfo = wm.getConnectionInfo();
            postMessage(WST_PING_STARTED, true);

            final DhcpInfo dhcpInfo = wm.getDhcpInfo();
            final String gatewayAddress = Formatter.formatIpAddress(dhcpInfo.gateway);
            // A zero latency becomes 1, so the listener never receives 0 as a result.
            ping = PingClient.measureLatency(gatewayAddress, 5, 3, 0.2);
            if (ping == 0) {
                ping = 1;
            }
            EDebug.l("WifiSpeedTest:: Latency: " + ping + " Host: " + gatewayAddress);

            if (stopRequested) {
                postMessage(WST_INTERRUPTED, new WifiSpeedTestError(4));
                return;
            }

            // Use the last internet test result only if it is less than 1 minute old
            if (lastResult != null && lastResult.getDate() != null &&
                    System.currentTimeMillis() - lastResult.getDate().getTime() < 60 * 1000 &&
                    lastResult.getPing() != null &&
                    !lastResult.getPingToRouterSamples().isEmpty()) {
                int internetRouterPing = lastResult.getPing();
                int avgPingToRouter = 0;
                ArrayList<Double> pingToRouterSamplesInside = lastResult.getPingToRouterSamples();
                Iterator it = pingToRouterSamplesInside.iterator();
                while (it.hasNext()) {
                    Double value = (Double) it.next();
                    avgPingToRouter += value;
                    ping = (int) Math.min(value, ping);
                }
                // This is integer division: samples 3.0, 4.0 and 6.0 accumulate to 13, which gives
                // 4.
                avgPingToRouter /= pingToRouterSamplesInside.size();
                EDebug.l("PING DURING INTERNET TEST: " + internetRouterPing + " | WIFI PING AVG: " + avgPingToRouter + " | WIFI MIN PING: " + ping);
                if (avgPingToRouter < internetRouterPing) {
                    ping = avgPingToRouter;
                }
                if (ping == 0) {
                    ping = 1;
                }
                EDebug.l("FINAL PING: " + ping);
            }

            postMessage(WST_PING_FINISHED, ping);

            if (!NetworkUtils.isWifiConnected(context)) {
                postMessage(WST_ERROR, new WifiSpeedTestError(2));
                return;
            }

            EDebug.l("Device: " + Build.MANUFACTURER + " | Threads: " + threadsCount + " | PacketSize: " + packetSize + " | IP: " + gatewayAddress);

            // DhcpInfo stores the gateway with its first octet in the lowest byte. The bytes are
            // therefore taken low to high to build the address in network order, the same order
            // Formatter.formatIpAddress uses.
            byte[] bytes = new byte[4];
            bytes[0] = (byte)(dhcpInfo.gateway & 0xFF);
            bytes[1] = (byte)((dhcpInfo.gateway >> 8) & 0xFF);
            bytes[2] = (byte)((dhcpInfo.gateway >> 16) & 0xFF);
            bytes[3] = (byte)((dhcpInfo.gateway >> 24) & 0xFF);
            InetAddress gatewayIP = null;
            try {
                gatewayIP = InetAddress.getByAddress(bytes);
            } catch (UnknownHostException e) {
                postMessage(WST_ERROR, new WifiSpeedTestError(3, e.getMessage()));
                return;
            }

            if (stopRequested) {
                postMessage(WST_INTERRUPTED, new WifiSpeedTestError(4));
                return;
            }

            // The flag is cleared again on normal end, on a stop and in the catch block.
            NetworkUtils.setWifiTestRunning(context, true);
            startRssiThread();
            startPingThread();
            startTrafficThread();

            pingThreads = new ArrayList<>();
            for (int i = 0; i < threadsCount; i++) {
                final PingThread pingThread = new PingThread(gatewayIP, pingDelay, packetSize);
                pingThreads.add(pingThread);
                pingThread.start();
            }
            final ArrayList<Long> samples = new ArrayList<>();

            // All times in this loop use elapsedRealtime, so wall-clock changes do not affect
            // progress.
            long initialElapsedTime = SystemClock.elapsedRealtime();
            long estimatedTime = SystemClock.elapsedRealtime() + this.testDuration; // Time estimated to finish this thread.
            // For the first 2 s the loop only decides whether each byte counter is trustworthy. No
            // progress is posted during that time.
            long UITime = SystemClock.elapsedRealtime() + 2000; // Until then the byte counters are only checked, without UI updates.
            long previousUIcall = initialElapsedTime;
            long previousBytes = 0, resultBytes = 0;
            final long loopInterval = 100;

            int linkSpeed = 0;
            int previousLinkSpeed = 0;
            int testFinished = 0;

            double speed = 0, speedMb, mainSpeedForUI = 0;
            boolean isSpeedFaked, isTrafficStatOk = false, isDumpDevFileOk = false;

            // The loop ends when the duration passes or progress reaches 100, whichever is first.
            // A byte target can end it early.
            while (!(SystemClock.elapsedRealtime() > estimatedTime || testFinished >= 100)) {

                // A stop ends the PingThreads and the helper threads.
                if (stopRequested) {
                    for (PingThread pingThread : pingThreads) {
                        pingThread.stopped = true;
                    }
                    stopRssiThread();
                    stopPingThread();
                    stopTrafficThread();
                    NetworkUtils.setWifiTestRunning(context, false);
                    postMessage(WST_INTERRUPTED, new WifiSpeedTestError(4));
                    return;
                }

                NetworkUtils.sleep(loopInterval);

                // The most recent link speed from the RSSI thread sets the ceiling for both the
                // trust checks and the displayed speed.
                if (!linkSpeedSamples.isEmpty()) {
                    linkSpeed = linkSpeedSamples.get(linkSpeedSamples.size() - 1).intValue();
                    if(previousLinkSpeed == 0) {
                        previousLinkSpeed = linkSpeed;
                    }
                }

                // A byte counter is trusted only when its average speed is below the link speed
                if (UITime > SystemClock.elapsedRealtime()) {
                    if (!dumpSamples.isEmpty()) {
                        Double dumpSpeed = averageDumpSpeed();
                        isDumpDevFileOk = dumpSpeed.doubleValue() != 0 && dumpSpeed < linkSpeed;
                        EDebug.l("! isDumpDevFileOk -> " + isDumpDevFileOk + " (" + dumpSpeed + "|" + linkSpeed + ")");
                    }
                    if (!trafficSamples.isEmpty()) {
                        Double trafficSpeed = averageTrafficSpeed();
                        isTrafficStatOk = trafficSpeed.doubleValue() != 0 && trafficSpeed < linkSpeed;
                        EDebug.l("! isTrafficStatOk -> " + isTrafficStatOk + " (" + trafficSpeed + "|" + linkSpeed + ")");
                    }
                    continue;
                }

                long updateTime = SystemClock.elapsedRealtime();
                long currentBytes = 0;
                for (PingThread pingThread : pingThreads) {
                    currentBytes += pingThread.transferredBytes;
                }

                // Cumulative speed: bytes × 8 / ms gives kbit/s. Example: 2,500,000 bytes after
                // 2000 ms is 10000 kbit/s.
                long samplesElapsedTime = updateTime - initialElapsedTime;
                long realSpeed = currentBytes * 8 / samplesElapsedTime;
                long samplesBytesDifference = currentBytes - previousBytes;
                // Speed for this step alone, from the bytes added since the last step.
                // previousUIcall starts at the test start, so the first step covers the whole 2 s
                // calibration.
                samples.add(8 * samplesBytesDifference / (updateTime - previousUIcall));

                long resultSpeed = 0;
                for (int i = 0; i < samples.size(); i++) {
                    resultSpeed += samples.get(i);
                }
                resultSpeed = resultSpeed / samples.size();

                // The larger of the cumulative rate and the mean of the step rates, divided by
                // 1000 to give Mb/s, and then clamped to ±10% of the last speed.
                speed = clampSpeed(speed, (realSpeed > resultSpeed ? realSpeed : resultSpeed) / 1000.0);

                // A trusted counter replaces both the byte count and the speed from PingThread
                // bytes. TrafficStats wins over the dump file.
                if(isTrafficStatOk) {
                    currentBytes = trafficTotalBytes();
                    speed = averageTrafficSpeed();
                    EDebug.l("=== Use numbers from TrafficStat object");
                } else if(isDumpDevFileOk) {
                    currentBytes = dumpTotalBytes();
                    speed = averageDumpSpeed();
                    EDebug.l("=== Use numbers from DUMP file");
                } else {
                    EDebug.l("=== Calculating based on transferred packets");
                }

                // Time-based progress: 5000 ms into a 10000 ms test gives 50.
                testFinished = (int) (samplesElapsedTime * 100 / this.testDuration);
                if(expectedMb != -1) {
                    // Byte-based progress uses whole MiB. 30 MiB toward 60 expected gives 50, and
                    // anything under 1 MiB counts as 0. The larger of the two progress values
                    // wins.
                    testFinished = Math.max((int) (currentBytes / 1024 / 1024 * 100 / expectedMb), testFinished);
                }

                EDebug.l("REAL: " + testFinished + "% -> " + speed + " Mb/s (Total Mb:" + currentBytes / 1024.0 / 1024.0 + ")");

                if(!rssiSamples.isEmpty() && rssiSamples.size() > 1) {
                    WifiManager.calculateSignalLevel(rssiSamples.get(rssiSamples.size() - 1), 11);
                }

                isSpeedFaked = false;
                mainSpeedForUI = speed;

                // Past 70%, a measured speed below the recent internet speed triggers a warning.
                // The display then shows the internet speed scaled by progress whenever that is
                // higher: 40 Mb/s at 80% gives 32.
                if(testFinished > 70 && previousSpeed != -1 && previousSpeed > speed) {
                    EDebug.l("#2 - Internet speed > wifi speed AND progress > 70");
                    unstableWifi = true;
                    postMessage(WST_WARNING, new WifiSpeedTestError(5));
                    speedMb = previousSpeed * testFinished / 100.0F;
                    if(speedMb > mainSpeedForUI) {
                        isSpeedFaked = true;
                        mainSpeedForUI = speedMb;
                    }
                }

                // Past 30%, the displayed speed is never allowed above the link speed. It is set
                // just under the link speed by a random amount below 1.
                if( (testFinished > 30) && linkSpeed > 0 && (mainSpeedForUI > linkSpeed)) {
                    EDebug.l("#3 mainSpeedForUI > linkSpeed -> " + mainSpeedForUI + " > " + linkSpeed);
                    unstableWifi = true;
                    postMessage(WST_WARNING, new WifiSpeedTestError(5));
                    mainSpeedForUI = linkSpeed - Math.random();
                    isSpeedFaked = true;
                }

                if(isSpeedFaked) {
                    EDebug.l("SPEED FAKED...");
                    // When the display speed was substituted, the byte total grows by that speed
                    // over one 100 ms step. Example: 80 Mb/s adds 10 MiB/s × 0.1 s, which is
                    // 1,048,576 bytes.
                    resultBytes += (long) (mainSpeedForUI / 8.0 * 1024.0 * 1024.0) * loopInterval / 1000;
                } else if(isTrafficStatOk) {
                    resultBytes = trafficTotalBytes();
                } else if(isDumpDevFileOk) {
                    resultBytes = dumpTotalBytes();
                } else {
                    resultBytes += samplesBytesDifference;
                }

                // Stored in thousandths of Mb/s: 12.345 becomes 12345.
                wifiSamples.add((long) (mainSpeedForUI * 1000));

                double resultMb = resultBytes / 1024.0 / 1024.0;
                EDebug.l("UI: " + testFinished + "% -> " + mainSpeedForUI + " Mb/s (Total Mb:" + resultMb + ")");
                EDebug.l("-----------------------");

                postMessage(WST_PROGRESS, new Double[]{(double) testFinished, mainSpeedForUI, resultMb});

                previousUIcall = updateTime;
                previousLinkSpeed = linkSpeed;
                previousBytes = currentBytes;
            }

            // The helper threads stop before the result is built, so no more samples arrive while
            // the lists are read below.
            stopRssiThread();
            stopPingThread();
            stopTrafficThread();
            rssiThread.join();
            pingThread.join();
            trafficThread.join();
            NetworkUtils.setWifiTestRunning(context, false);

            for (PingThread pingThread : pingThreads) {
                pingThread.stopped = true;
            }

            // Speed test result is empty
            if (samples.isEmpty()) {
                postMessage(WST_ERROR, new WifiSpeedTestError(1));
                return;
            }

            // Link speed is 0
            if (linkSpeed == 0) {
                // -1 marks that no link speed was reported. It also turns the "linkSpeed <
                // mainSpeedForUI" check below true.
                linkSpeed = -1; //No link speed
            }

            final int freq = wifiInfo.getFrequency();
            final int signal = wifiInfo.getRssi();
            EDebug.l("TEST:Speed: " + speed + " LinkSpeed: " + linkSpeed);

            if (!NetworkUtils.isWifiConnected(context)) {
                postMessage(WST_ERROR, new WifiSpeedTestError(2));
                return;
            }

            // RSSI values are mapped onto levels 0–10 with the 11-level calculateSignalLevel.
            ArrayList<Integer> signalLevelSamples = new ArrayList<>();
            for (Integer value : rssiSamples) {
                signalLevelSamples.add(WifiManager.calculateSignalLevel(value, 11));
            }

            // Only the counter that was trusted supplies speed samples. If neither was trusted,
            // the list stays empty.
            ArrayList<Long> procWifi = new ArrayList<>();
            if(isTrafficStatOk) {
                for (Double[] values : trafficSamples) {
                    procWifi.add(values[1].longValue());
                }
            } else if(isDumpDevFileOk) {
                for (Double[] values : dumpSamples) {
                    procWifi.add(values[1].longValue());
                }
            }

            // Two results are built. This one holds the measured speed and bytes and is the one
            // uploaded. The one below holds the displayed values and is the one given to the
            // listener.
            WifiSpeedTestResult wifiTestResult = new WifiSpeedTestResult(ping, freq, signal, speed, linkSpeed, previousBytes / 1024.0 / 1024.0,
                    samples, procWifi, pingSamples, linkSpeedSamples, rssiSamples, signalLevelSamples);

            WifiSpeedTestResult wifiTestTempResult = new WifiSpeedTestResult(ping, freq, signal, mainSpeedForUI, linkSpeed, resultBytes / 1024.0 / 1024.0,
                    wifiSamples, procWifi, pingSamples, linkSpeedSamples, rssiSamples, signalLevelSamples);

            double totalSpeedDeviation = NetworkUtils.percentDeviation(linkSpeedSamples);
            double totalSignalDeviation = NetworkUtils.percentDeviation(signalLevelSamples);

            EDebug.l("=== linkSpeedPercentDeviation: " + NetworkUtils.roundValue(totalSpeedDeviation, 2) + "% | RSSISignalPercentDeviation: " + NetworkUtils.roundValue(totalSignalDeviation, 2) + "%");

            // Warns of unstable Wi-Fi if the displayed speed exceeds the link speed, or if link
            // speed or signal level deviate by more than 15%.
            if(linkSpeed < mainSpeedForUI || totalSpeedDeviation > deviationLimit || totalSignalDeviation > deviationLimit) {
                EDebug.l("WARNING::UNSTABLE_WIFI linkSpeed < mainSpeedForUI -> " + linkSpeed + " < " + mainSpeedForUI);
                EDebug.l("WARNING::UNSTABLE_WIFI linkSpeedPercentDeviation;RSSISignalPercentDeviation;UNSTABLE_DEVIATION_PERCENT_LIMIT -> " + totalSpeedDeviation + "|" + totalSignalDeviation + "|" + deviationLimit);
                unstableWifi = true;
                postMessage(WST_WARNING, new WifiSpeedTestError(5));
            }

            // Warns of congestion when the displayed speed is under half the link speed.
            if(mainSpeedForUI < (linkSpeed * 0.5)) {
                congestedWifi = true;
                postMessage(WST_WARNING, new WifiSpeedTestError(7));
            }

            // Warns of slow Wi-Fi when the recent internet speed reaches 80% of the displayed
            // speed or half the link speed.
            if(previousSpeed != -1 && (previousSpeed >= mainSpeedForUI * 0.8 || previousSpeed >= linkSpeed * 0.5)) {
                slowWifi = true;
                postMessage(WST_WARNING, new WifiSpeedTestError(6));
            }

            postMessage(WST_FINISHED, wifiTestTempResult);
            // Runs on the test thread after the listener is notified. Location lookup, ping, scan,
            // router discovery and upload can take tens of seconds.
            prepareDataForLogW(context, wifiTestResult, 0);

        } catch (Throwable e) {
            for (PingThread pingThread : pingThreads) {
                pingThread.stopped = true;
            }
            stopRssiThread();
            stopPingThread();
            stopTrafficThread();
            NetworkUtils.setWifiTestRunning(context, false);
            postMessage(WST_ERROR, new WifiSpeedTestError(3, e.getMessage()));
            EDebug.l(e);
        } finally {
            Bundle finishedBundle = new Bundle();
            finishedBundle.putString("state", "WST_FINISHED");
            NetworkUtils.logBundle(context, finishedBundle);
        }
    }

    /**
     * Collects device, location, network, neighbour and test details into JSON and uploads them.
     * Any exception stores its message under "ERROR", and whatever was collected is still sent.
     */
    private void prepareDataForLogW(Context context, WifiSpeedTestResult result, int retry) {
        EDebug.l("WifiSpeedTest:prepareDataForLogW - START");

        String ssid, bssid, packets, pings, router;
        String wifiSamples,linkSpeedSamples, pingSamplesStr, rssiSamples, rssiSignalLevelSamples, procNetDevSamples;
        String neighbourWifis = "", userNetworkAuth = "", userNetworkStr = "";
        int wifiSignalLevel;
        String countryCode = null, cityName = null, os, active_connection;
        Location bestLoc = null;
        TelephonyManager tm;
        String packageName;
        Boolean charging;

        JSONObject params = new JSONObject();
        try {

            long timeout = 8 * 1000;
            bestLoc = LocationUtils.requestLocation(context, timeout);

            os = NetworkUtils.getOsName();
            countryCode = LocationUtils.getCountryCode(context, bestLoc);
            cityName = LocationUtils.getCityName(context, bestLoc, true);

            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wm.getConnectionInfo();
            String gatewayIP = Formatter.formatIpAddress(wm.getDhcpInfo().gateway);

            PingResult pingResult = ProbeCommands.probeAddress(gatewayIP,
                    InetAddress.getByName(gatewayIP),
                    3,
                    5000,
                    5000,
                    300.0,
                    128,
                    56,
                    true, false);

            pings = pingResult.pingTimes.toString().replace("[", "").replace("]", "").replace(", ", ",");
            ssid = NetworkUtils.encodeText(WifiUtils.normalize(wifiInfo.getSSID()));
            bssid = ProbeCommands.getBssid(context);

            // An array is used so the receiver can set the flag. The wait below polls it.
            final boolean[] scanComplete = {false};

            BroadcastReceiver scanReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    scanComplete[0] = true;
                }
            };

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.registerReceiver(context, scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), ContextCompat.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            }

            wm.startScan();

            long stopTime = System.currentTimeMillis() + 10000;
            // Waits for scan results for at most 10 s, checking once per second. When the time
            // runs out, whatever results are cached get used.
            while (!scanComplete[0] && System.currentTimeMillis() < stopTime) {
                NetworkUtils.sleep(1 * 1000);
                EDebug.l("WifiSpeedTest::Scanning Wifi networks...");
            }

            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is logged and ignored.
            try {
                context.unregisterReceiver(scanReceiver);
            } catch (IllegalArgumentException iae) {
                EDebug.l(iae);
            }

            Map<String, ScanResult> wifiNetworkList = new HashMap<>();
            List<ScanResult> scanResults = wm.getScanResults();
            for (ScanResult scanResult : scanResults) {
                // Keyed by BSSID, so a duplicate BSSID keeps only the last entry.
                wifiNetworkList.put(scanResult.BSSID, scanResult);
            }

            final String bssidToSearch = WifiUtils.normalize(wm.getConnectionInfo().getBSSID());
            // If the connected access point is missing from the scan, the method returns here and
            // nothing is uploaded for this test.
            if (!wifiNetworkList.containsKey(bssidToSearch)) {
                EDebug.l("@ wifiNetworkList does not contain our BSSID");
                return;
            } else {
                ScanResult scanResult = wifiNetworkList.get(bssidToSearch);
                wifiNetworkList.remove(bssidToSearch);

                final int channel = WifiUtils.getChannel(scanResult);
                final int band = WifiUtils.getBand(scanResult);
                wifiSignalLevel = wm.getConnectionInfo().getRssi();
                userNetworkStr = band + ":" + channel;
                userNetworkAuth = scanResult.capabilities;

                // Counts neighbours per band:channel. The string becomes "band:channel:count;…"
                // with the last ';' removed. HashMap order is not fixed.
                Map<String, Integer> wifiList = new HashMap<>();

                for (ScanResult neighbour : wifiNetworkList.values()) {
                    final int ch = WifiUtils.getChannel(neighbour);
                    String networkStr = WifiUtils.getBand(neighbour) + ":" + ch;
                    if (wifiList.containsKey(networkStr)) {
                        int currentCount = wifiList.get(networkStr);
                        wifiList.put(networkStr, currentCount + 1);
                    } else {
                        wifiList.put(networkStr, 1);
                    }
                }

                Iterator it = wifiList.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    neighbourWifis += key + ":" + wifiList.get(key) + ";";
                }

                if (!neighbourWifis.isEmpty()) {
                    neighbourWifis = neighbourWifis.substring(0, neighbourWifis.length() - 1);
                }

            }

            packets = pingResult.sentPackets + ":" + pingResult.receivedPackets;

            router = "";
            String frienlyname = null;
            String manufacturer = null;
            String modelname = null;
            String modelnumber = null;
            try {
                DeviceFinder deviceFinder = new DeviceFinder(context);
                deviceFinder.start();
                // Blocks until router discovery finishes. Any failure is recorded in the Router
                // field rather than ending the upload.
                deviceFinder.join();

                String deviceFinderError = deviceFinder.getError();
                if (!deviceFinderError.isEmpty()) {
                    router += "|ERROR=" + deviceFinderError;
                }

                if (deviceFinder.getDevices().isEmpty()) {
                    router = router + "|ERROR=Devices not found";
                } else {
                    DeviceInfo deviceInfo = deviceFinder.getRouter(context);
                    if (deviceInfo != null) {
                        frienlyname = deviceInfo.getFriendlyName();
                        modelname = deviceInfo.getModelName();
                        modelnumber = deviceInfo.getModelNumber();
                        manufacturer = deviceInfo.getManufacturer();
                    }
                }
            } catch (Throwable e) {
                router += "|ERROR=" + e.getMessage();
                EDebug.l(e);
            }

            TelephonyProvider provider = TelephonyProvider.getInstance();
            tm = provider.getTelephonyManager(context);

            packageName = context.getPackageName();

            active_connection = NetworkUtils.getConnectionType(context, tm);

            charging = NetworkUtils.isCharging(context);
            if (charging != null) {
                params.put("Charging", charging ? 1 : 0);
            }

            if (bestLoc != null) {
                params.put("Lat", bestLoc.getLatitude());
                params.put("Lon", bestLoc.getLongitude());
                params.put("Acc", bestLoc.getAccuracy());
                params.put("Provider", bestLoc.getProvider());
            }

            if (countryCode != null && !countryCode.isEmpty()) {
                params.put("CountryCode", countryCode);
            }
            if (cityName != null && !cityName.isEmpty()) {
                params.put("CityName", cityName);
            }
            if (os != null && !os.isEmpty()) {
                params.put("OS", os);
            }

            if (bssid != null && !bssid.isEmpty()) {
                params.put("BSSID", bssid);
            }
            if (ssid != null && !ssid.isEmpty()) {
                params.put("SSID", ssid);
            }
            if (packets != null && !packets.isEmpty()) {
                params.put("Packets", packets);
            }
            if (pings != null && !pings.isEmpty()) {
                params.put("Pings", pings);
            }

            // Device fields come first, then any error text, each as "|Key=value".
            String routerNew = "";
            if (frienlyname != null && !frienlyname.isEmpty()) {
                routerNew += "|FriendlyName=" + frienlyname;
            }
            if (manufacturer != null && !manufacturer.isEmpty()) {
                routerNew += "|Manufacturer=" + manufacturer;
            }
            if (modelname != null && !modelname.isEmpty()) {
                routerNew += "|ModelName=" + modelname;
            }
            if (modelnumber != null && !modelnumber.isEmpty()) {
                routerNew += "|ModelNumber=" + modelnumber;
            }
            if (router != null && !router.isEmpty()) {
                routerNew += router;
            }
            router = routerNew;

            if (router != null && !router.isEmpty()) {
                params.put("Router", router);
            }
            if (neighbourWifis != null && !neighbourWifis.isEmpty()) {
                params.put("NeighbourWifis", neighbourWifis);
            }
            if (userNetworkAuth != null && !userNetworkAuth.isEmpty()) {
                params.put("UserNetworkAuth", userNetworkAuth);
            }
            if (userNetworkStr != null && !userNetworkStr.isEmpty()) {
                params.put("UserNetworkStr", userNetworkStr);
            }

            params.put("WifiSignalLevel", wifiSignalLevel);
            params.put("LinkSpeed", result.getLinkSpeed());

            // In restricted countries the upload carries "NONE" instead of the stored unique id.
            String uniqueID = CountryRestriction.isGdprForCountry(context, countryCode) ? "NONE"
                    : AppSettings.getInstance(context).getUniqueId();

            String testResult;
            testResult = "frequency=" + result.getFrequency() +
                    "|signalStrength=" + result.getSignalStrength() +
                    "|routerLatency=" + result.getRouterLatency() +
                    "|transferredMb=" + NetworkUtils.roundValue(result.getTransferredMb(),5) +
                    "|speed=" + NetworkUtils.roundValue(result.getSpeed(),5);

            wifiSamples = "";
            procNetDevSamples = "";
            linkSpeedSamples = "";
            pingSamplesStr = "";
            rssiSamples = "";
            rssiSignalLevelSamples = "";

            Iterator itSamples;

            itSamples = result.getWifiSamples().iterator();
            while (itSamples.hasNext()) {
                final Long value = (Long) itSamples.next();
                wifiSamples += (value + "|");
            }

            itSamples = result.getLinkSpeedSamples().iterator();
            while (itSamples.hasNext()) {
                final Double value = (Double) itSamples.next();
                linkSpeedSamples += (value + "|");
            }

            itSamples = result.getPingToRouterSamples().iterator();
            while (itSamples.hasNext()) {
                final Double value = (Double) itSamples.next();
                pingSamplesStr += (value + "|");
            }

            itSamples = result.getRSSISamples().iterator();
            while (itSamples.hasNext()) {
                final Integer value = (Integer) itSamples.next();
                rssiSamples += (value + "|");
            }

            itSamples = result.getSignalLevelSamples().iterator();
            while (itSamples.hasNext()) {
                final Integer value = (Integer) itSamples.next();
                rssiSignalLevelSamples += (value + "|");
            }

            itSamples = result.getProcWifiSamples().iterator();
            while (itSamples.hasNext()) {
                final Long value = (Long) itSamples.next();
                procNetDevSamples += (value + "|");
            }

            if(!wifiSamples.isEmpty()) {
                params.put("WifiSamples2", wifiSamples);
            }

            if(!procNetDevSamples.isEmpty()) {
                params.put("ProcWifiSamples2", procNetDevSamples);
            }

            if(!linkSpeedSamples.isEmpty()) {
                params.put("LinkSpeedSamples", linkSpeedSamples);
            }

            if(!pingSamplesStr.isEmpty()) {
                params.put("PingSamples", pingSamplesStr);
            }

            if(!rssiSamples.isEmpty()) {
                params.put("RSSISamples", rssiSamples);
            }

            if(!rssiSignalLevelSamples.isEmpty()) {
                params.put("RSSISamplesLevels", rssiSignalLevelSamples);
            }

            if(unstableWifi) {
                params.put("isUnstableWifi", true);
            }

            if(slowWifi) {
                params.put("isSlowWifi", true);
            }

            if(congestedWifi) {
                params.put("isCongestedWifi", true);
            }

            String customerTag = AppSettings.getInstance(context).getCustomerTag();
            if (customerTag != null && !customerTag.isEmpty()) {
                params.put("CustomerTag", customerTag);
            }

            String customerID = AppSettings.getInstance(context).getCustomerId();
            if (customerID != null && !customerID.isEmpty()) {
                params.put("CustomerID", customerID);
            }

            JSONObject subscriptionsInfo = TelephonyProvider.getSubscriptions(context);
            if (subscriptionsInfo != null && subscriptionsInfo.length() > 0) {
                params.put("Subscriptions", subscriptionsInfo);
            }

            Integer defaultSubId = TelephonyProvider.getInstance().getDefaultSubId();
            if (defaultSubId != null) {
                params.put("DefaultSubId", defaultSubId);
            }

            Integer defaultDataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
            if (defaultDataSubId != null) {
                params.put("DefaultDataSubId", defaultDataSubId);
            }

            params.put("Timestamp", System.currentTimeMillis());
            params.put("Brand", android.os.Build.BRAND);
            params.put("Device", android.os.Build.DEVICE);
            params.put("Hardware", android.os.Build.HARDWARE);
            params.put("BuildId", android.os.Build.ID);
            params.put("Manufacturer", android.os.Build.MANUFACTURER);
            params.put("Model", android.os.Build.MODEL);
            params.put("ActiveConnection", active_connection);
            params.put("PackageName", packageName);
            params.put("TestResult", testResult);
            params.put("UniqueID", uniqueID);
            params.put("Version", "4.2.242" + "|" + ProbeCommandsManager.getAppVersionName(context));
            params.put("OSVersion", android.os.Build.VERSION.SDK_INT + "|" + android.os.Build.VERSION.RELEASE);
            params.put("Retry", String.valueOf(retry));

        } catch (Exception e) {
            try {
                params.put("ERROR", e.getMessage());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            EDebug.l(e);
        }

        // Always starts at attempt 0. The "Retry" field set above is overwritten.
        sendToLogW(context, params, 0);

    }

    /**
     * Posts the JSON to the configured log URL plus "/logw", with 5 s timeouts. Any non-200 result
     * or exception leaves responseCode at -1 or the server code, which drives the retries below.
     */
    private void sendToLogW(final Context context, JSONObject postDataParams, int retry) {
        int responseCode = -1;
        HttpURLConnection urlConnection = null;
        try {
            postDataParams.put("Retry", String.valueOf(retry));
            postDataParams = NetworkUtils.prepareJson(postDataParams);

            String url = AppConfigLoader.loadConfig(context).getLogCUrl();
            String dynamicURL = ConfigUtils.getConfigValue(context);
            if (dynamicURL != null) {
                url = dynamicURL;
            }

            // Uploads to the default collector host need isLogAllowed. Other URLs are not checked.
            if (url.contains("telemetry-collector.example") && !AppConfigLoader.loadConfig(context).hasLogCPermission()) {
                EDebug.l("WifiSpeedTest::sendToLogW - permission denied");
                return;
            }

            EDebug.l("WifiSpeedTest:sendToLogW: URL -> " + url + "/logw");
            url = url + "/logw";
            URL Url = new URL(url);
            urlConnection = (HttpURLConnection) Url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setChunkedStreamingMode(0);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);

            DataOutputStream os = new DataOutputStream(urlConnection.getOutputStream());
            String postDataString = postDataParams.toString().replace("\\\\u", "\\u");
            os.writeBytes(postDataString);
            os.flush();
            os.close();

            responseCode = urlConnection.getResponseCode();

            String response = urlConnection.getResponseMessage();
            EDebug.l("WifiSpeedTest:sendToLogW:Response:" + response);
            EDebug.l("WifiSpeedTest:sendToLogW:Retry:" + retry + ":" + responseCode);
        } catch (Exception e) {
            EDebug.l(e, "WifiSpeedTest:sendToLogW: %d", retry);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        if(responseCode == 200 ) {
            ConnectionInfoProvider.getInstance().logEvent(context, ConnectionInfoProvider.EventType.LOG_W_SENT_RESULT);
        }

        // Retries
        if (responseCode != 200 && retry < 3) {
            retry += 1;
            EDebug.l("WifiSpeedTest:sendToLogW:Retry:" + retry + ":" + responseCode);
            sendToLogW(context, postDataParams, retry);
        } else if (responseCode != 200 && retry == 3){
            try {
                EDebug.l("! WifiSpeedTest::sendToLogW:BACKUP! -> " + postDataParams.toString());
                postDataParams.put("Backup", System.currentTimeMillis());
                BackupData backupData = new BackupData();
                backupData.timestamp = System.currentTimeMillis();
                backupData.type = "logW";
                backupData.data = postDataParams.toString();
                AppDatabase.getInstance(context).backupDataDao().insert(new BackupData[]{backupData});
                ConnectionInfoProvider.getInstance().logEvent(context, ConnectionInfoProvider.EventType.LOG_W_BACKUP_RESULT);
            } catch (Exception e) {
                EDebug.l(e);
            }
        }

    }

    /**
     * Runs on the main thread through the handler. Listener exceptions are caught so that one bad
     * callback does not stop later ones.
     */
    private void notifyListener(int statusId, Object data) {
        try {
            if (listener == null)
                return;

            String dataStr = String.valueOf(data);
            switch (statusId) {
                case WST_STARTED:
                    EDebug.l( "WifiSpeedTestState.TEST_STARTED");
                    listener.onTestStarted();
                    break;
                case WST_PING_STARTED:
                    EDebug.l( "WifiSpeedTestState.PING_STARTED");
                    listener.onPingStarted();
                    break;
                case WST_PING_FINISHED:
                    EDebug.l( "WifiSpeedTestState.PING_FINISHED -> " + dataStr);
                    if (data instanceof Integer) {
                        listener.onPingFinished((Integer) data);
                    }
                    break;
                case WST_PROGRESS:
                    // Progress is capped at 100 because byte-based progress can go past it. Speed
                    // is rounded to 2 decimals.
                    if (data instanceof Double[]) {
                        Double[] values = (Double[]) data;
                        double speed = NetworkUtils.roundValue(values[1], 2);
                        int progress = values[0].intValue();
                        if (progress > 100) {
                            progress = 100;
                        }
                        listener.onTestProgress(progress, speed, values[2]);
                    }
                    break;
                case WST_FINISHED:
                    WifiSpeedTestResult result = (WifiSpeedTestResult) data;
                    EDebug.l( "WifiSpeedTestState.TEST_FINISHED -> " + result.toString());
                    listener.onTestFinished(result);
                    break;
                case WST_ERROR:
                    EDebug.l( "WifiSpeedTestState.TEST_FATAL_ERROR -> " + ((WifiSpeedTestError) data).getMessage());
                    listener.onTestFatalError((WifiSpeedTestError) data);
                    break;
                case WST_INTERRUPTED:
                    EDebug.l( "WifiSpeedTestState.TEST_INTERRUPTED -> " + ((WifiSpeedTestError) data).getMessage());
                    listener.onTestInterrupted((WifiSpeedTestError) data);
                    break;
                case WST_WARNING:
                    EDebug.l( "WifiSpeedTestState.TEST_WARNING -> " + ((WifiSpeedTestError) data).getMessage());
                    listener.onTestWarning((WifiSpeedTestError) data);
                    break;
            }
        } catch (Throwable e) {
            EDebug.l(e);
        }
    }

    private final static int WST_STARTED = 1;
    private final static int WST_ERROR = 5;
    private final static int WST_INTERRUPTED = 4;
    private final static int WST_FINISHED = 3;
    private final static int WST_PROGRESS = 2;
    private final static int WST_WARNING = 8;
    private final static int WST_PING_STARTED = 6;
    private final static int WST_PING_FINISHED = 7;

    /**
     * Before startAsync creates the handler, messages are dropped silently.
     */
    private void postMessage(int statusId, Object data) {
        Message message = new Message();
        message.what = statusId;
        message.obj = data;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Sends a stored backup payload once, with 10 s timeouts. Returns true only on HTTP 200. The
     * caller decides whether to keep the backup.
     */
    public static boolean sendBackupToLogW(final Context context, final String postDataParams) {
        EDebug.l("WifiSpeedTest:sendBackupToLogW - START");

        int responseCode = -1;
        HttpURLConnection urlConnection = null;
        try {
            String url = AppConfigLoader.loadConfig(context).getLogCUrl();
            String dynamicURL = ConfigUtils.getConfigValue(context);
            if (dynamicURL != null) {
                url = dynamicURL;
            }

            if (url.contains("telemetry-collector.example") && !AppConfigLoader.loadConfig(context).hasLogCPermission()) {
                EDebug.l("WifiSpeedTest::sendBackupToLogW - permission denied");
                return false;
            }

            EDebug.l("WifiSpeedTest:sendBackupToLogW: URL -> " + url + "/logw");
            url = url + "/logw";
            URL Url = new URL(url);
            urlConnection = (HttpURLConnection) Url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setChunkedStreamingMode(0);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);

            DataOutputStream os = new DataOutputStream(urlConnection.getOutputStream());
            String postDataStringFixed = postDataParams.replace("\\\\u", "\\u");
            os.writeBytes(postDataStringFixed);
            os.flush();
            os.close();

            responseCode = urlConnection.getResponseCode();

            EDebug.l("WifiSpeedTest:sendBackupToLogW:Response:" + responseCode);
            if (responseCode == 200) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            EDebug.l(e);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return false;
    }

}
