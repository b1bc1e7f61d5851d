package com.bradania.android.sdk.Workers;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bradania.android.sdk.BaseProbe;
import com.bradania.android.sdk.data.config.AppConfig;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import passive.PassiveService;
import runner.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forced passive run works with the phone's passive service until its timeout; sendLogPM posts to the logger. */
@RunWith(RobolectricTestRunner.class)
public class PassiveWorkerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Device.load().apply(app);
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void aForcedRunBringsItsSampleToThePassiveServiceAndPingsItUntilTheTimeout() throws Exception {
        // the app's start: its config run ends first, and the living time it sets for its passive run is taken
        SdkCycleTest.waitForTheStartsConfigRun(app);
        shadowOf(Looper.getMainLooper()).idle();
        String json = new String(Files.readAllBytes(Paths.get("stubs/sdk-config.json")), StandardCharsets.UTF_8)
                .replaceFirst("\\{", "{\"settings\": {\"passiveSettings\": {\"timeoutSeconds\": 15, \"chargingTimeoutSeconds\": 15}},");
        AppSettings.getInstance(app).saveConfig(new Gson().fromJson(json, AppConfig.class));
        AppSettings.getInstance(app).setLastConfigUpdateTime(System.currentTimeMillis());
        int started = ConnectionInfoProvider.getInstance().getCount(app, "PASSIVE_WORKER_START");
        long start = System.currentTimeMillis();
        BaseProbe.startPassiveWorkerManually(app);
        WorkInfo.State state = null;
        for (int i = 0; i < 600 && state != WorkInfo.State.SUCCEEDED; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PASSIVE_WORKER_ONE_TIME");
            state = infos.isEmpty() ? null : infos.get(0).getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
        assertTrue(ConnectionInfoProvider.getInstance().getCount(app, "PASSIVE_WORKER_START") > started);
        assertTrue(System.currentTimeMillis() - start >= 15000);
        PassiveService service = PassiveService.last;
        assertEquals(AppSettings.getInstance(app).getUniqueId(), service.sample.getString("uniqueID"));
        for (int i = 0; i < 50 && !service.stopped; i++) {
            Thread.sleep(100);
        }
        assertTrue(service.stopped);
        // pinged at 10 s, then at 20 s, past the 15 s timeout, before the unbind
        assertEquals(2, service.counter);
    }

    @Test
    public void sendLogPmPostsTheCompressedLog() throws Exception {
        String log = "{\"PassiveSamples\":[1,2,3]}";
        boolean sent = Executors.newSingleThreadExecutor().submit(() -> PassiveWorker.sendLogPM(app, log)).get();
        assertTrue(sent);
        List<String> received = server.LoggerHandler.received("/logPM");
        String last = received.get(received.size() - 1);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(last, Base64.DEFAULT)))) {
            assertEquals(log, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
