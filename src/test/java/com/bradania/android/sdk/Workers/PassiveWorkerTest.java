package com.bradania.android.sdk.Workers;

import android.app.Application;
import android.util.Base64;

import androidx.work.WorkInfo;

import com.bradania.android.sdk.net.ConnectionInfoProvider;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.schema.k_2;
import runner.Device;
import workscheduling.WorkScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The passive worker ends when no app offers the passive service; sendLogPM posts to the logger. */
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
    public void aForcedRunEndsWithoutAPassiveService() throws Exception {
        int started = ConnectionInfoProvider.getInstance().getCount(app, "PASSIVE_WORKER_START");
        HashMap<String, Object> input = new HashMap<>();
        input.put("IS_FORCE_KEY", true);
        androidx.work.s request = (androidx.work.s) new androidx.work.r_2(PassiveWorker.class)
                .f(new androidx.work.g_2(input)).b();
        WorkScheduler.getInstance(app).enqueueUniqueWork("PassiveWorkerTest", request);
        WorkInfo.State state = null;
        for (int i = 0; i < 600 && state != WorkInfo.State.SUCCEEDED; i++) {
            Thread.sleep(100);
            List<WorkInfo> infos = k_2.o(app).getWorkInfosForUniqueWork("PassiveWorkerTest");
            state = infos.isEmpty() ? null : infos.get(0).getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
        assertTrue(ConnectionInfoProvider.getInstance().getCount(app, "PASSIVE_WORKER_START") > started);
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
