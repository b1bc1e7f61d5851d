/*
 * Runs as a WorkManager worker that passes a run through a chain of gates, then starts two pieces
 * of work. The gates are a config flag, Wi-Fi-only mode, the background-testing setting,
 * per-package disabling in the saved config, minimum battery, and a ten-minute cooldown unless the
 * input carries IS_FORCE_KEY. It enqueues a forced one-time PassiveWorker with the same
 * LOCATION_KEY string and runs ConfigJobHelper on its own thread, whose exit listener sets
 * isSuccess. doWork polls for up to five minutes, then broadcasts a new living time to the passive
 * service. It reports success only if the job finished in time.
 */
package com.bradania.android.sdk.Workers;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker.Result;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.data.SimpleLocation;
import com.bradania.android.sdk.data.config.AppConfig;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConfigUtils;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.net.NotificationHelper;
import com.bradania.android.sdk.positioning.ConfigJobHelper;
import com.bradania.android.sdk.positioning.CrashHandler;
import com.bradania.android.sdk.positioning.LocationTracker;
import com.bradania.android.sdk.samples.SampleCollector;

import java.util.HashMap;
import java.util.Map;



public class ConfigWorker extends Worker
{
    public static int workerVersion = 1;
    /**
     * Volatile because isSuccess is written by the job thread's exit listener while doWork's wait
     * loop reads both flags. isError is set by the doWork thread itself when setup throws.
     */
    private volatile boolean isError = false;
    private volatile boolean isSuccess = false;
    /**
     * Set only after the PassiveWorker request was enqueued. While it is false,
     * finishPassiveService returns at once, so a skipped or failed enqueue sends no living-time
     * broadcast.
     */
    private boolean passiveStarted = false;

    public ConfigWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        EDebug.initWritableLogs(context);
    }

    @NonNull
    @Override
    public Result doWork()
    {
        try {
            EDebug.l("ConfigWorker::Start()");
            // Installs a process-wide default handler, so uncaught exceptions on threads without
            // their own handler go to CrashHandler. This includes the job thread started later.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));

            // Each gate returns success rather than failure, so WorkManager treats a skipped run
            // as done and does not retry it.
            if(!AppConfigLoader.loadConfig(getApplicationContext()).isConfigWorkerAllowed()) {
                EDebug.l("ConfigWorker::doWork():ProbeConfig - permission denied");
                Log.d("NETTEST_SDK_LOG", "03 - permission denied!");
                return Result.success();
            }

            if(AppConfigLoader.loadConfig(getApplicationContext()).isWifiOnly() && !NetworkUtils.isWifiConnected(getApplicationContext())) {
                EDebug.l("ConfigWorker::doWork():ProbeConfig - TestsWithWifiConnectionOnly");
                return Result.success();
            }

            if(!AppSettings.getInstance(getApplicationContext()).isBackgroundNetworkTestingEnabled()){
                EDebug.l("ConfigWorker::doWork():BackgroundNetworkTesting:DISABLED");
                return Result.success();
            }

            AppConfig cfg = ConfigUtils.loadSavedConfig(getApplicationContext());
            boolean isConfigDisabled = false;
            // Each level of the saved config is null-checked, and a missing config, settings or
            // disabled-apps entry leaves the app enabled.
            if(cfg != null && cfg.getSettings() != null && cfg.getSettings().getDisabledApps() != null)
                isConfigDisabled = cfg.getSettings().getDisabledApps().isConfigDisabled(getApplicationContext().getPackageName());
            if(isConfigDisabled) {
                EDebug.l("@ ConfigWorker::doWork() isConfigDisabled == TRUE");
                return Result.success();
            }

            // A null minimum skips this check. Otherwise, a minimum of 20 against a reading of 15
            // ends the run.
            if(cfg != null && cfg.minBatteryLevel != null) {
                if(cfg.minBatteryLevel > NetworkUtils.getBatteryLevel(getApplicationContext())) {
                    EDebug.l("ConfigWorker::doWork():ProbeConfig - Battery is below min level");
                    return Result.success();
                }
            }

            boolean isForce = false;
            // The default passed to getBoolean is the still-false isForce, so a missing key reads
            // as not forced.
            if(getInputData().getBoolean("IS_FORCE_KEY", isForce)) {
                isForce = true;
            }

            long lastTimeRun = AppSettings.getInstance(getApplicationContext()).getConfigWorkerLastRunTime();
            // The cooldown is 1000*60*10 = 600000 ms. A run 4 minutes after the stored time logs
            // 4.0 and exits, unless forced, and a forced run still overwrites the stored time
            // below.
            if(!isForce && System.currentTimeMillis() - lastTimeRun < 1000*60*10) {
                EDebug.l("! ConfigWorker::doWork: ConfigWorker finished a few minutes ago. -> " + ((System.currentTimeMillis() - lastTimeRun)/1000.0/60.0));
                return Result.success();
            }
            ConnectionInfoProvider.getInstance().logEvent(getApplicationContext(), ConnectionInfoProvider.EventType.CONFIG_WORKER_START);

            // The time is stored before any work starts, so a run that later crashes or times out
            // still counts toward the next cooldown.
            AppSettings.getInstance(getApplicationContext()).setConfigWorkerLastRunTime(System.currentTimeMillis());
            EDebug.l("***************************************");
            EDebug.l("ConfigWorker::onStartJob");
            int launches = AppSettings.getInstance(getApplicationContext()).getConfigWorkerLaunchCount();
            AppSettings.getInstance(getApplicationContext()).setConfigWorkerLaunchCount(++launches);

            // The passive worker is enqueued before the job starts, and its outcome sets the flag
            // that decides whether finishPassiveService acts later.
            startPassiveWorker();
            startJob();
        } catch (Exception e) {
            // Setting isError makes the wait loop below exit on its first check, so the worker
            // returns failure.
            isError = true;
            EDebug.l("### ConfigWorker MAIN CRASH ### -> " + e.getMessage());
        }

        // wait for finish result
        long start = System.currentTimeMillis();
        try {
            // Polls every 5 s for at most 1000*60*5 = 300000 ms. If the job thread has not called
            // its listener by then, the worker returns failure.
            while(System.currentTimeMillis() - start < 1000*60*5 && !isError && !isSuccess) {
                Thread.sleep(5000);
                EDebug.l("ConfigWorker: working... ");
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        // Reached after success, error, timeout or an interrupted sleep, so the passive service
        // gets its living time on every path through doWork.
        finishPassiveService();
        EDebug.l("ConfigWorker: FINISHED! isSuccess: "+isSuccess+" | isError: "+isError+" | timeout: "+(System.currentTimeMillis() - start > 1000*60*5));
        return isSuccess ? Result.success() : Result.failure();
    }

    /** The foreground-info resolver as DispatchingCallback (kinds 13-16) calls it. */
    public static Object attachCompleter(ConfigWorker worker, CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        return worker.attachCompleter(completer);
    }

    @NonNull
    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        // The completer is set inside the callback, so the returned future is already resolved
        // when handed to WorkManager.
        return CallbackToFutureAdapter.getFuture(completer -> attachCompleter(completer));
    }

    private Object attachCompleter(CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        // Uses the same notification id, 101, as PassiveWorker. The returned string only labels
        // the future.
        completer.set(new ForegroundInfo(101, 0, NotificationHelper.createNotification(getApplicationContext())));
        return "Completer";
    }

    private void startPassiveWorker()
    {
        EDebug.l("ConfigWorker::startPassiveWorker()");
        // Skips when either the periodic PASSIVE_WORKER or a one-time run is already active, which
        // leaves passiveStarted false.
        if(NetworkUtils.isWorkerRunning(getApplicationContext(), "PASSIVE_WORKER") || NetworkUtils.isWorkerRunning(getApplicationContext(), "PASSIVE_WORKER_ONE_TIME")) {
            return;
        }

        try
        {
            String locationStr = getInputData().getString("LOCATION_KEY");
            EDebug.l("ConfigWorker::startPassiveWorker(): locationStr -> "+locationStr);
            Map<String, Object> input = new HashMap<>();
            input.put("IS_FORCE_KEY", Boolean.TRUE);
            input.put("LOCATION_KEY", locationStr);
            Data data = new Data(input);
            Data.toByteArray(data);

            OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(PassiveWorker.class)
                    .addTag("PASSIVE_WORKER_ONE_TIME")
                    .setInputData(data)
                    .build();

            // The pending one-time run is cancelled first and the new one enqueued with REPLACE,
            // so at most one forced passive run sits under this unique name.
            WorkManager.getInstance(getApplicationContext()).cancelUniqueWork("PASSIVE_WORKER_ONE_TIME");
            WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("PASSIVE_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
            passiveStarted = true;
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    private void finishPassiveService()
    {
        EDebug.l("ConfigWorker::finishPassiveService()");
        try
        {
            if(!passiveStarted) return;

            SampleCollector sampleCollector = SampleCollector.getInstance();
            boolean isAggressiveLocationRequest = sampleCollector.getState(getApplicationContext()).aggressiveLocationRequest;
            // While SampleCollector still wants aggressive location requests, no broadcast is sent
            // and the passive service keeps its own living time.
            if(isAggressiveLocationRequest){
                EDebug.l("! ConfigWorker::finishPassiveService(): isAggressiveLocationRequest == true. PM collect not enough data. No need switch it off");
                return;
            }

            // The living time defaults to 1000*60*2 = 120000 ms. On cellular it drops to 60000 ms
            // once the stored cellular passive time exceeds the config's cellular timeout, for
            // example 400 against 300.
            long working = 1000*60*2; // 2 min
            if(!NetworkUtils.isWifiConnected(getApplicationContext())){
                EDebug.l("ConfigWorker::finishPassiveService(): Cellular active connection");
                Location location = null;
                try {
                    String locationStr = getInputData().getString("LOCATION_KEY");
                    if(locationStr != null && !locationStr.isEmpty()) {
                        Gson gson = new Gson();
                        // A malformed LOCATION_KEY string is caught and logged, leaving location
                        // null for getConfig3.
                        SimpleLocation savedLoc = gson.fromJson(locationStr, SimpleLocation.class);
                        location = savedLoc.toLocation();
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }

                AppConfig confCellular = ConfigUtils.getConfig3(getApplicationContext(), location);
                long timeoutSec = confCellular.getCellularTimeout();
                if(AppSettings.getInstance(getApplicationContext()).getCellularPassiveTime() > timeoutSec)
                    working = 1000*60*1; // 1 min
            } else {
                EDebug.l("ConfigWorker::finishPassiveService(): Wifi active connection");
            }
            sendServiceLivingTime(working);
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    /**
     * Broadcasts state PM_CLT with the time in lt. PassiveWorker's state receiver reads these two
     * keys, turns the milliseconds into seconds, and forwards the value to its bound service.
     */
    private void sendServiceLivingTime(long livingTime)
    {
        EDebug.l("ConfigWorker::sendMsgChangeServiceLivingTimeMs() -> "+livingTime);
        Bundle bundle = new Bundle();
        bundle.putString("state", "PM_CLT"); // PM_CHANGE_LIVING_TIME
        bundle.putLong("lt", livingTime);
        NetworkUtils.sendStateBroadcast(getApplicationContext(), bundle);
    }

    private void startJob()
    {
        ConfigJobHelper jobHelper = new ConfigJobHelper();
        // This listener is the only place isSuccess is set, and doWork's wait loop ends at its
        // next check once it runs.
        jobHelper.setListener(new ConfigJobHelper.ExitListener() {
            @Override
            public void exit() {
                EDebug.l("ConfigWorker::Job finished");
                EDebug.l("***************************************");
                isSuccess = true;
            }
        });

        Location location = null;
        try {
            String locationStr = getInputData().getString("LOCATION_KEY");
            if(locationStr != null && !locationStr.isEmpty()) {
                Gson gson = new Gson();
                SimpleLocation savedLoc = gson.fromJson(locationStr, SimpleLocation.class);
                location = savedLoc.toLocation();
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        // Seeds a LocationTracker with the decoded location, which may be null, before the job
        // starts.
        LocationTracker lt = new LocationTracker(getApplicationContext());
        lt.setLocation(location);

        // The copy exists because location is reassigned above, and the anonymous Runnable can
        // only capture effectively final locals.
        Location finalLocation = location;
        // The job runs on its own thread, so doWork can wait on the listener's flag with its
        // five-minute limit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                jobHelper.start(getApplicationContext(), finalLocation);
            }
        }).start();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // When WorkManager stops the worker early, the passive service still receives its
        // living-time broadcast, provided a passive run was enqueued.
        finishPassiveService();
    }
}
