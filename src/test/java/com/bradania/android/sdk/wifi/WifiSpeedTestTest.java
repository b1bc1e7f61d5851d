package com.bradania.android.sdk.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bradania.android.sdk.BaseProbe;
import com.bradania.android.sdk.Public.WifiSpeedTestError;
import com.bradania.android.sdk.Public.WifiSpeedTestListener;
import com.bradania.android.sdk.Public.WifiSpeedTestResult;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Room.BackupData;
import com.bradania.android.sdk.probe.ProbeCommand;
import com.bradania.android.sdk.probe.ProbeCommandsManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runner.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ROUTERSPEEDTEST through the probe's runCommand against the gateway (this machine), its logw upload and re-send. */
@RunWith(RobolectricTestRunner.class)
public class WifiSpeedTestTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Device.load().apply(context);
        shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs the batch off the main thread while the main looper delivers the test's listener calls
     * and the phone's clock runs in step with real time.
     */
    private String run(String batch) throws Exception {
        ProbeCommand command = new ProbeCommand();
        command.command = batch;
        command.timeout = 120;
        // The command runs on its own thread so this thread can drive the main looper.
        Future<String> result = Executors.newSingleThreadExecutor().submit(() -> ProbeCommandsManager.runCommand(context, command));
        // Each pass sleeps 50 ms of real time, then runs 50 ms of main-looper time. Listener calls
        // posted to the main thread are delivered only here, and the phone's clock keeps pace with
        // the wall clock.
        while (!result.isDone()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return result.get();
    }

    private static JSONObject receivedLogw(String key, String value) throws Exception {
        // The logger returns every body posted to /logw as a JSON array. The first object whose
        // field contains the value is returned; null means none, and non-object entries are
        // skipped.
        try (InputStream in = new URL("https://logger.alpha-cloud.example/received?path=/logw").openStream()) {
            JSONArray received = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < received.length(); i++) {
                JSONObject body = received.optJSONObject(i);
                if (body != null && body.optString(key).contains(value)) {
                    return body;
                }
            }
        }
        return null;
    }

    @Test
    public void routerSpeedTestMeasuresTheGatewayAndUploadsToLogw() throws Exception {
        String result = run("PROBE|id=t<CMD>ROUTERSPEEDTEST|duration=4");
        // Link speed 144, frequency 2437 and signal -55 must match what Device applied from
        // stubs/device.properties.
        assertTrue(result, result.matches("\\|RouterPing=\\d+\\|RouterSpeed=[\\d.]+\\|RouterLinkSpeed=144\\|RouterTransferredMb=[\\d.]+\\|RouterFrequency=2437\\|RouterSignal=-55"));
        assertTrue(result, Double.parseDouble(result.replaceAll(".*RouterTransferredMb=([\\d.]+).*", "$1")) > 0);

        JSONObject upload = null;
        // This polls for up to 240 × 250 ms = 60 s.
        for (int i = 0; i < 240 && upload == null; i++) {
            Thread.sleep(250);
            upload = receivedLogw("TestResult", "frequency=2437|signalStrength=-55");
        }
        assertNotNull(upload);
        assertEquals("HomeNet", upload.getString("SSID"));
        assertEquals("50:c7:bf:aa:bb:cc", upload.getString("BSSID"));
        assertEquals("2:6", upload.getString("UserNetworkStr"));
        // Link speeds (Mb/s) and gateway pings (ms) each under their own key.
        assertTrue(upload.getString("LinkSpeedSamples"), upload.getString("LinkSpeedSamples").matches("(144\\.0\\|)+"));
        assertTrue(upload.getString("PingSamples"), upload.getString("PingSamples").matches("([\\d.]+\\|)+"));
        assertEquals("3:3", upload.getString("Packets"));
    }

    @Test
    public void withoutWifiTheTestEndsWithNoConnection() throws Exception {
        // Clearing the active network info takes the phone offline for this test only; setUp
        // applies the file again before the next one.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("|ERROR=No connection", run("PROBE|id=t<CMD>ROUTERSPEEDTEST|duration=4"));
    }

    @Test
    public void aStoredLogwUploadIsResentByTheBackupWorker() throws Exception {
        BackupData row = new BackupData();
        row.timestamp = System.currentTimeMillis();
        row.type = "logW";
        row.data = "{\"TestResult\":\"frequency=5180|backup-resend\",\"Backup\":1}";
        // Room refuses database access on the main thread by default, which this thread is. get()
        // waits for the row to be stored before the worker starts.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(context).backupDataDao().insert(new BackupData[]{row})).get();

        BaseProbe.startBackupWorkerManually(context);
        JSONObject resent = null;
        for (int i = 0; i < 80 && resent == null; i++) {
            Thread.sleep(250);
            resent = receivedLogw("TestResult", "backup-resend");
        }
        assertNotNull(resent);
    }
    @Test
    public void aStopEndsTheTestAndAllItsThreads() throws Exception {
        WifiSpeedTestError[] interrupted = new WifiSpeedTestError[1];
        WifiSpeedTest test = new WifiSpeedTest();
        test.setListener(new WifiSpeedTestListener() {
            public void onTestStarted() {
            }

            public void onPingStarted() {
            }

            public void onPingFinished(int ping) {
            }

            public void onTestProgress(int progress, double speed, Double transferredMb) {
                // The stop is issued from within the first progress callback, while the test is
                // still measuring.
                test.stopTest();
            }

            public void onTestFinished(WifiSpeedTestResult result) {
            }

            public void onTestFatalError(WifiSpeedTestError error) {
            }

            public void onTestInterrupted(WifiSpeedTestError error) {
                interrupted[0] = error;
            }

            public void onTestWarning(WifiSpeedTestError error) {
            }
        });
        test.setTestDuration(30);
        test.startAsync(context);
        // This polls for up to 400 × 50 ms = 20 s, idling the main looper as run does so the
        // interrupt callback is delivered.
        for (int i = 0; i < 400 && interrupted[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The interrupt must carry code 4. It throws NullPointerException if the interrupt never
        // arrived.
        assertEquals(4, interrupted[0].getCode());
        // The test threads get 1.5 s to exit. After that, any live frame of WifiSpeedTest, its
        // inner classes or PingThread fails the test.
        Thread.sleep(1500);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                assertTrue(thread + " " + frame, !frame.getClassName().matches("com\\.bradania\\.android\\.sdk\\.wifi\\.(WifiSpeedTest|WifiSpeedTest\\$.*|PingThread)"));
            }
        }
        // Nor the gateway's ping process.
        assertEquals(0, ProcessHandle.current().descendants().filter(p -> p.info().commandLine().orElse("").contains("-t 128")).count());
    }
}
