package com.bradania.android.sdk.download;

import android.os.Handler;
import android.os.Looper;

import com.bradania.android.sdk.BradaniaSDK;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.SpeedTestResult;
import com.bradania.android.sdk.config.AppConfigLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK's internet speed test, run by BradaniaSDK.SpeedTest. The code shows only the upload
 * legs (SseUploadThread, WebSocketUploadThread); the rest takes the plainest form its callers
 * imply:
 * - server list: GET ConfigSettings.getServersUrl() answers a JSON array of servers
 *   {"id", "name", "host"}, host being "name[:port]" as the upload threads take it;
 * - latency: GET https://host/latency, timed; the ping (ms, rounded up) is the best of a few
 *   round trips and picks the closest server, so it is measured whatever isMeasureLatency says;
 * - download (isMeasureDownload): GET https://host/download?bytes=N streams N bytes, counted
 *   over a fixed window;
 * - upload (isMeasureUpload): the SSE upload thread when the settings ask for the fallback
 *   (isUseFallback), else the WebSocket one, counted over the same window from the bytes the
 *   server reports having received.
 * Every report goes to the listener on the main thread, never after an interrupt.
 */
public class SpeedTestTask extends Thread {
    /** Length of the download and of the upload window. */
    public static long legMillis = 4000;
    /**
     * The number of counted round trips per server; latency() makes one more, uncounted, so 5
     * means 6 requests.
     */
    public static int pingCount = 5;
    /**
     * 100 MiB (104,857,600 bytes) per request; if a body ends before the window does, download()
     * opens a new request.
     */
    private static final int DOWNLOAD_BYTES = 100 * 1024 * 1024;
    /**
     * At most one progress report per 100 ms, so about 40 reports in a 4 s leg.
     */
    private static final long PROGRESS_MILLIS = 100;

    private final AppConfigLoader.ConfigSettings settings;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * interruptTest writes this from another thread while run() reads it, so all three fields are
     * volatile.
     */
    private volatile boolean interruptRequested;
    /**
     * The open download connection, so that interruptTest can disconnect it and end a blocked
     * read.
     */
    private volatile HttpURLConnection download;
    private volatile TransferWorker upload;

    public SpeedTestTask(AppConfigLoader.ConfigSettings settings) {
        super("SpeedTestTask");
        this.settings = settings;
    }

    public boolean isInterruptRequested() {
        return interruptRequested;
    }

    /**
     * Callable from any thread. It ends the live transfers so blocked reads return early, then
     * sends the one report that passes after an interrupt.
     */
    public void interruptTest() {
        interruptRequested = true;
        HttpURLConnection connection = download;
        if (connection != null) {
            connection.disconnect();
        }
        TransferWorker worker = upload;
        if (worker != null) {
            worker.requestStop();
        }
        report(l -> l.onTestInterrupted(), true);
    }

    @Override
    public void run() {
        report(l -> l.onTestStarted(), false);
        try {
            String host = null;
            // A server with no samples gets (int) Math.ceil(Double.MAX_VALUE), which is
            // Integer.MAX_VALUE; the host == null test still lets the first server win.
            int ping = Integer.MAX_VALUE;
            ArrayList<Double> pingSamples = new ArrayList<>();
            // A body that is not a JSON array throws here and ends as onTestFailed.
            JSONArray servers = new JSONArray(get(settings.getServersUrl()));
            for (int i = 0; i < servers.length() && !interruptRequested; i++) {
                String serverHost = servers.getJSONObject(i).getString("host").replace("https://", "");
                ArrayList<Double> samples = latency(serverHost);
                // The lowest sample, rounded up: a best of 12.1 ms gives 13.
                int serverPing = (int) Math.ceil(samples.stream().mapToDouble(Double::doubleValue).min().orElse(Double.MAX_VALUE));
                // The strict < keeps the earlier server on a tie.
                if (host == null || serverPing < ping) {
                    host = serverHost;
                    ping = serverPing;
                    pingSamples = samples;
                }
            }
            // Reached with an empty list, or when an interrupt came before the first server was
            // tried.
            if (host == null) {
                throw new IllegalStateException("no speed test server");
            }
            int finalPing = ping;
            report(l -> l.onPingFinished(finalPing), false);

            float downloadSpeed = 0f;
            if (settings.isMeasureDownload() && !interruptRequested) {
                downloadSpeed = (float) download(host);
                double speed = downloadSpeed;
                report(l -> l.onDownloadFinished(speed), false);
            }
            float uploadSpeed = 0f;
            if (settings.isMeasureUpload() && !interruptRequested) {
                uploadSpeed = (float) upload(host);
                double speed = uploadSpeed;
                report(l -> l.onUploadFinished(speed), false);
            }
            // After an interrupt, no result is stored or reported; interruptTest has already
            // reported.
            if (interruptRequested) {
                return;
            }
            SpeedTestResult result = new SpeedTestResult(new Date(), ping, pingSamples, downloadSpeed, uploadSpeed);
            ServiceStateHandler.lastSpeedTestResult = result;
            report(l -> l.onTestFinished(result), false);
        } catch (Exception e) {
            EDebug.l(e);
            // Errors caused by an interrupt, such as a disconnected stream, are not reported as
            // failures.
            if (!interruptRequested) {
                // String.valueOf turns a null message into "null" rather than passing null on.
                String error = String.valueOf(e.getMessage());
                report(l -> l.onTestFailed(error), false);
            }
        }
    }

    private ArrayList<Double> latency(String host) throws Exception {
        ArrayList<Double> samples = new ArrayList<>();
        // The first round trip also opens the connection; it is not counted.
        for (int i = 0; i <= pingCount && !interruptRequested; i++) {
            long t0 = System.nanoTime();
            get("https://" + host + "/latency?t=" + System.currentTimeMillis());
            if (i > 0) {
                // Nanoseconds to ms: 12,345,678 ns gives 12.345678.
                samples.add((System.nanoTime() - t0) / 1e6);
            }
        }
        return samples;
    }

    private double download(String host) throws Exception {
        byte[] buffer = new byte[64 * 1024];
        long bytes = 0;
        long t0 = System.currentTimeMillis();
        long lastReport = t0;
        long now = t0;
        // Opens a new request if the server ends a body before the window closes, so the whole
        // window is measured.
        while (!interruptRequested && now - t0 < legMillis) {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://" + host + "/download?bytes=" + DOWNLOAD_BYTES).openConnection();
            download = connection;
            try (InputStream in = connection.getInputStream()) {
                int n;
                // now is taken before each read, so a read that blocks can end past the window.
                while (!interruptRequested && (now = System.currentTimeMillis()) - t0 < legMillis && (n = in.read(buffer)) != -1) {
                    bytes += n;
                    if (now - lastReport >= PROGRESS_MILLIS) {
                        lastReport = now;
                        double speed = mbps(bytes, now - t0);
                        // The share of the window: 1,000 ms of 4,000 gives 25.
                        int percent = (int) (100 * (now - t0) / legMillis);
                        report(l -> l.onDownloadProgress(speed, percent), false);
                    }
                }
            } finally {
                // Cleared so that interruptTest does not act on a spent connection.
                connection.disconnect();
                download = null;
            }
            now = System.currentTimeMillis();
        }
        // Bytes from all connections over the whole window.
        return mbps(bytes, now - t0);
    }

    private double upload(String host) throws Exception {
        TransferWorker worker = settings.isUseFallback() ? new SseUploadThread(0, host) : new WebSocketUploadThread(0, host);
        upload = worker;
        ((Thread) worker).start();
        // Waits up to 10 s for the worker to start uploading; after that, or once it has finished
        // or been interrupted, it is released anyway.
        long deadline = System.currentTimeMillis() + 10000;
        while (!worker.isUploading() && !worker.isFinished() && !interruptRequested && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // The window starts only after the release, so setup time is not counted.
        worker.setReady(true);
        long t0 = System.currentTimeMillis();
        long now = t0;
        while (!interruptRequested && !worker.isFinished() && (now = System.currentTimeMillis()) - t0 < legMillis) {
            Thread.sleep(PROGRESS_MILLIS);
            now = System.currentTimeMillis();
            double speed = mbps(worker.getBytesLoaded(), now - t0);
            // Capped at 100 because the last sleep can end past the window.
            int percent = (int) Math.min(100, 100 * (now - t0) / legMillis);
            report(l -> l.onUploadProgress(speed, percent), false);
        }
        worker.requestStop();
        // The server reports what arrived a moment after it arrives.
        Thread.sleep(2 * PROGRESS_MILLIS);
        upload = null;
        // now is still the last loop time, so bytes reported during the 200 ms wait are divided
        // over the window alone.
        return mbps(worker.getBytesLoaded(), now - t0);
    }

    private static double mbps(long bytes, long millis) {
        // Bits per ms divided by 1000 give Mbit/s: 5,000,000 bytes in 4,000 ms gives 10.0. A zero
        // span gives 0 instead of dividing by zero.
        return millis <= 0 ? 0 : bytes * 8.0 / millis / 1000.0;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 10 s for the connect and for each read, so a dead server ends latency() with an
        // exception rather than hanging.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The whole body as UTF-8; the server list reads it, and latency() discards it.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** Posts the report to the main thread; reports after an interrupt are dropped, except the interrupt's own. */
    private void report(Consumer<BradaniaSDK.SpeedTestListener> call, boolean interrupt) {
        // interruptRequested is read when the message runs on the main thread, so a report queued
        // before an interrupt is still dropped.
        main.post(() -> {
            // Looked up at delivery, so a listener set during the test gets the reports that
            // follow.
            BradaniaSDK.SpeedTestListener listener = BradaniaSDK.SpeedTest.getListener();
            if (listener != null && (interrupt || !interruptRequested)) {
                call.accept(listener);
            }
        });
    }
}
