package com.bradania.android.sdk.Workers;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.bradania.android.sdk.BaseProbe;
import com.bradania.android.sdk.BroadcastReceivers.BootReceiver;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Room.BackupData;
import com.bradania.android.sdk.data.SimpleLocation;
import com.bradania.android.sdk.data.config.AppConfig;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.probe.ProbeCommand;
import com.bradania.android.sdk.probe.ProbeCommandsManager;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import passive.PassiveService;
import runner.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's cycle: started by the app, a config run uploads its job's result and starts its passive run, a failed upload is re-sent, the gates, the alarm. */
@RunWith(RobolectricTestRunner.class)
public class SdkCycleTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Device.load().apply(context);
        // The user has allowed location, as the SDK's jobs need.
        org.robolectric.Shadows.shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        clearTheFetchLimit();
    }

    /** A new install: the once-a-minute fetch limit of an earlier test's app (its config run may still be ending) does not carry over. */
    public static void clearTheFetchLimit() throws Exception {
        java.lang.reflect.Field lastFetch = com.bradania.android.sdk.net.ConfigUtils.class.getDeclaredField("lastFetchTime");
        lastFetch.setAccessible(true);
        lastFetch.setLong(null, 0);
    }

    private static <T> T offMain(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** What the stand-in logger received at /logc. */
    private static JSONArray receivedLogc() throws Exception {
        try (InputStream in = new URL("https://logger.alpha-cloud.example/received?path=/logc").openStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static JSONObject uploadOf(String key, String value) throws Exception {
        JSONArray received = receivedLogc();
        for (int i = 0; i < received.length(); i++) {
            JSONObject body = received.optJSONObject(i);
            if (body != null && value.equals(body.optString(key)) ) {
                return body;
            }
        }
        return null;
    }

    private void saveConfig(String loggerUrl) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/sdk-config.json")), StandardCharsets.UTF_8)
                .replace("https://logger.alpha-cloud.example", loggerUrl);
        AppSettings.getInstance(context).saveConfig(new Gson().fromJson(json, AppConfig.class));
        AppSettings.getInstance(context).setLastConfigUpdateTime(System.currentTimeMillis());
    }

    @Test
    public void theAppStartsTheSdkAndAConfigRunUploadsItsJobResult() throws Exception {
        for (int i = 0; i < 300 && !com.bradania.android.sdk.net.NetworkUtils.isWorkScheduled(context, "BackupWorker"); i++) {
            Thread.sleep(100);
        }
        assertTrue(com.bradania.android.sdk.net.NetworkUtils.isWorkScheduled(context, "BackupWorker"));

        // the start's own config run may find no config yet: its passive run's fetch holds the once-a-minute limit
        waitForTheStartsConfigRun(context);
        clearTheFetchLimit();
        BaseProbe.startJobManually(context);
        JSONObject upload = null;
        for (int i = 0; i < 480 && upload == null; i++) {
            Thread.sleep(250);
            JSONArray received = receivedLogc();
            for (int j = 0; j < received.length(); j++) {
                JSONObject body = received.optJSONObject(j);
                if (body != null && body.optString("CommandName").contains("id=local-probe-1")
                        && body.optString("UniqueID").equals(AppSettings.getInstance(context).getUniqueId())) {
                    upload = body;
                }
            }
        }
        assertNotNull("no result of the job at the stand-in's /logc", upload);
        String result = upload.getString("CommandResult");
        assertTrue(result, result.contains("|PingReceived=2"));
        assertTrue(result, result.contains("|TcpConnectTime="));
        assertTrue(result, result.contains("|DN2IP=127.0.0.1"));
        assertTrue(result, result.contains("|HttpCode=200"));
        assertEquals("WIFI", upload.getString("ActiveConnection"));
        assertEquals(50.0755, upload.getJSONObject("Location").getDouble("Latitude"), 1e-4);
    }

    @Test
    public void aFailedUploadIsKeptAndResentByTheBackupWorker() throws Exception {
        saveConfig("http://127.0.0.1:9");
        ProbeCommand command = new ProbeCommand();
        command.command = "PROBE|id=backup-test<CMD>DN2IP|host=localhost|";
        command.flags = "logc";
        command.timeout = 60;
        String result = offMain(() -> ProbeCommandsManager.runCommand(context, command));
        assertTrue(result, result.startsWith("|DN2IP="));
        BackupData kept = keptUpload();
        assertNotNull(kept);
        assertEquals("logC", kept.type);
        String testId = new JSONObject(kept.data).getString("TestID");

        saveConfig("https://logger.alpha-cloud.example");
        BaseProbe.startBackupWorkerManually(context);
        JSONObject resent = null;
        for (int i = 0; i < 80 && resent == null; i++) {
            Thread.sleep(250);
            resent = uploadOf("TestID", testId);
        }
        assertNotNull(resent);
        assertTrue(resent.has("Backup"));
        for (int i = 0; i < 300 && keptUpload() != null; i++) {
            Thread.sleep(100);
        }
        assertEquals(null, keptUpload());
    }

    @Test
    public void storedServiceStateAndPassiveRowsAreResentAndDeleted() throws Exception {
        saveConfig("https://logger.alpha-cloud.example");
        long now = System.currentTimeMillis();
        String[][] rows = {{"logS", "{\"State\":\"s-1\"}"}, {"logPassive", "{\"Passive\":\"p-1\"}"}, {"logPassive", "{\"Passive\":\"p-2\"}"}};
        for (String[] row : rows) {
            BackupData data = new BackupData();
            data.timestamp = now;
            data.type = row[0];
            data.data = row[1];
            offMain(() -> { AppDatabase.getInstance(context).backupDataDao().insert(data); return null; });
        }
        BaseProbe.startBackupWorkerManually(context);
        boolean gone = false;
        for (int i = 0; i < 200 && !gone; i++) {
            Thread.sleep(100);
            gone = offMain(() -> AppDatabase.getInstance(context).backupDataDao().getAll()).stream()
                    .noneMatch(row -> row.data.contains("s-1") || row.data.contains("p-1") || row.data.contains("p-2"));
        }
        assertTrue(gone);
        assertTrue(server.LoggerHandler.received("/logs").contains(rows[0][1]));
        // the two passive rows go out as one batch, compressed
        String batch = "[" + rows[1][1] + "," + rows[2][1] + "]";
        assertTrue(server.LoggerHandler.received("/logPM").contains(com.bradania.android.sdk.probe.HttpUtils.compress(batch)));
    }

    /** The stored upload of the batch "backup-test", if any (a config run of the app may store its own too). */
    private BackupData keptUpload() throws Exception {
        for (BackupData row : offMain(() -> AppDatabase.getInstance(context).backupDataDao().getAll())) {
            if (row.data.contains("id=backup-test")) {
                return row;
            }
        }
        return null;
    }

    private int configRuns() {
        return ConnectionInfoProvider.getInstance().getCount(context, "CONFIG_WORKER_START");
    }

    /** Waits until the config run the app's start made has ended (PassiveWorkerTest and GeofenceBroadcastReceiverTest wait for it too). */
    public static void waitForTheStartsConfigRun(Context context) throws Exception {
        for (int i = 0; i < 300 && (ConnectionInfoProvider.getInstance().getCount(context, "CONFIG_WORKER_START") == 0
                || NetworkUtils.isWorkTagActive(context, "CONFIG_COMMAND_WORKER")); i++) {
            Thread.sleep(100);
        }
    }

    /** Runs the periodic config worker once more and tells whether it got past its gates. */
    private boolean configWorkerRuns() throws Exception {
        WorkManager.getInstance(context).cancelUniqueWork("CONFIG_COMMAND_WORKER");
        Thread.sleep(300);
        int before = configRuns();
        BaseProbe.scheduleConfigWorker(context);
        Thread.sleep(1500);
        WorkManager.getInstance(context).cancelUniqueWork("CONFIG_COMMAND_WORKER");
        return configRuns() > before;
    }

    @Test
    public void theThrottleAndTheGatesSkipARun() throws Exception {
        AppSettings.getInstance(context).setConfigWorkerLastRunTime(System.currentTimeMillis());
        assertTrue(!configWorkerRuns());

        AppSettings.getInstance(context).setConfigWorkerLastRunTime(0);
        AppSettings.getInstance(context).setBackgroundTestingEnabled(false);
        assertTrue(!configWorkerRuns());

        AppSettings.getInstance(context).setBackgroundTestingEnabled(true);
        saveConfig("https://logger.alpha-cloud.example");
        AppConfig low = AppSettings.getInstance(context).getSavedConfig();
        low.minBatteryLevel = 20;
        AppSettings.getInstance(context).saveConfig(low);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertTrue(!configWorkerRuns());

        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertTrue(configWorkerRuns());
    }

    @Test
    public void aConfigRunStartsItsForcedPassiveRunWithItsLocation() throws Exception {
        // the app's start: its config run ends and its passive run is taken off; the periodic passive work waits
        waitForTheStartsConfigRun(context);
        shadowOf(Looper.getMainLooper()).idle();
        WorkManager.getInstance(context).cancelUniqueWork("PASSIVE_WORKER_ONE_TIME");
        assertTrue(NetworkUtils.isWorkScheduled(context, "PASSIVE_WORKER") && !NetworkUtils.isWorkTagActive(context, "PASSIVE_WORKER"));

        String location = new Gson().toJson(new SimpleLocation(50.08, 14.4378, 10, "gps", System.currentTimeMillis()));
        HashMap<String, Object> input = new HashMap<>();
        input.put("IS_FORCE_KEY", true);
        input.put("LOCATION_KEY", location);
        WorkManager.getInstance(context).enqueueUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(ConfigWorker.class).setInputData(new Data(input)).build());
        PassiveService service = null;
        for (int i = 0; i < 300 && (service == null || service.sample == null || !location.equals(service.sample.getString("locationStr"))); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            service = PassiveService.last;
        }
        assertEquals(location, service.sample.getString("locationStr"));
    }

    @Test
    public void aMobileCommandRunsAgainOnceItsThirtyDayWindowHasExpired() throws Exception {
        waitForTheStartsConfigRun(context);
        String json = new String(Files.readAllBytes(Paths.get("stubs/sdk-config.json")), StandardCharsets.UTF_8)
                .replace("\"connectionType\": \"wifi\"", "\"connectionType\": \"mobile\"");
        AppSettings.getInstance(context).saveConfig(new Gson().fromJson(json, AppConfig.class));
        AppSettings.getInstance(context).setLastConfigUpdateTime(System.currentTimeMillis());
        Device device = Device.load();
        device.settings.setProperty("wifi.connected", "false");
        device.apply(context);
        // the config's cap of 50 MB was used up in a window that began more than 30 days ago
        AppSettings.getInstance(context).setUsedMb(50);
        AppSettings.getInstance(context).setMobileResetTime(0);
        offMain(() -> { new com.bradania.android.sdk.positioning.ConfigJobHelper().start(context, null); return null; });
        assertTrue(AppSettings.getInstance(context).getUsedMb() < 50);
    }

    @Test
    public void theAlarmReArmsItself() throws Exception {
        saveConfig("https://logger.alpha-cloud.example");
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        AlarmReceiver.cancelAlarm(context);
        assertEquals(null, shadowOf(alarms).peekNextScheduledAlarm());

        long now = System.currentTimeMillis();
        new AlarmReceiver().onReceive(context, new Intent("com.bradania.android.action.ALARM"));
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        long at = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime;
        assertTrue(at >= now + 1800_000L - 5000 && at <= System.currentTimeMillis() + 1800_000L);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, BootReceiver.class)));
    }
}
