/*
 * Provides the SDK's static entry points: startup scheduling of periodic background workers,
 * one-shot manual runs of those workers, a UPnP result dispatcher that restarts on Wi-Fi
 * connectivity, and on-demand VoIP and YouTube page-load tests. initSdk does its setup on a new
 * thread in a fixed order: config worker, passive worker, backup worker, UPnP, alarm, then an
 * INIT_SDK event. State shared between calls lives in static fields: the connectivity receiver,
 * ServiceStateHandler.upnpTask and the two test-thread references that keep a second test from
 * starting while one is alive. Most features are gated by AppConfigLoader flags, and failures are
 * mostly caught and logged rather than thrown to the caller.
 */
package com.bradania.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.INetworkTypeCallback;
import com.bradania.android.sdk.Public.IReportConnectionIssue;
import com.bradania.android.sdk.Public.IVoIPTestListener;
import com.bradania.android.sdk.Public.Model.SCellInfo;
import com.bradania.android.sdk.Public.Model.SDKState;
import com.bradania.android.sdk.Public.Model.YouTubeTestResult;
import com.bradania.android.sdk.Public.PayloadType;
import com.bradania.android.sdk.Public.VoIPCallTaskResult;
import com.bradania.android.sdk.Public.YouTubeTestListener;
import com.bradania.android.sdk.VoIP.VoIPCall;
import com.bradania.android.sdk.Workers.AlarmReceiver;
import com.bradania.android.sdk.Workers.BackupWorker;
import com.bradania.android.sdk.Workers.ConfigWorker;
import com.bradania.android.sdk.Workers.PassiveWorker;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.download.ServiceStateHandler;
import com.bradania.android.sdk.positioning.BackgroundTaskManager;
import com.bradania.android.sdk.positioning.ConnectionIssueReporter;
import com.bradania.android.sdk.positioning.LocationHelper;
import com.bradania.android.sdk.positioning.ResultDispatcher;
import com.bradania.android.sdk.probe.ProbeCommand;
import com.bradania.android.sdk.probe.ProbeCommands;
import com.bradania.android.sdk.probe.ProbeCommandsManager;
import com.bradania.android.sdk.telephony.TelephonyProvider;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import androidx.core.content.ContextCompat;

/**
 * Every member is static, so the class is used only through its static methods.
 */
public final class BaseProbe {

    /**
     * Returns at once; all setup runs on a newly created thread, so the caller gets no signal when
     * scheduling has finished or failed.
     */
    public static final void initSdk(final Context appContext) {
        new Thread(new Runnable() {
            public void run() {

                // Failures in log setup or the user ID lookup are swallowed so that the worker
                // scheduling below still runs.
                try {
                    EDebug.initWritableLogs(appContext);
                    EDebug.setSDKUserID(AppSettings.getInstance(appContext).getUserId());
                } catch (Exception e) {
                }
                // Each schedule method and startUPnP catch their own exceptions, so a failure
                // while scheduling one worker does not stop the later steps.
                scheduleConfigWorker(appContext);
                schedulePassiveWorker(appContext);
                scheduleBackupWorker(appContext);
                startUPnP(appContext);
                AlarmReceiver.setAlarm2(appContext);

                ConnectionInfoProvider.getInstance().logEvent(appContext, ConnectionInfoProvider.EventType.INIT_SDK);
            }
        }).start();

    }

    /**
     * Runs on the caller's thread: the start event is logged before the reporter is built, and the
     * outcome is handled by ConnectionIssueReporter.report with the given callback.
     */
    public static void reportConnectionIssue(Context appContext, int sessionId, String comment,
                                             String category, HashMap<String, Object> customFields, IReportConnectionIssue iReportConnectionIssue) {
        ConnectionInfoProvider.getInstance().logEvent(appContext, ConnectionInfoProvider.EventType.REPORT_CONN_ISSUE_START);
        ConnectionIssueReporter connProblem = new ConnectionIssueReporter(appContext);
        connProblem.report(sessionId, comment, category, customFields, iReportConnectionIssue);
    }

    /**
     * The callback is invoked on the new background thread, not the caller's thread; if the
     * network lookup throws, the thread ends without calling the callback.
     */
    public static void getNetworkType(final Context context, final INetworkTypeCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String networkType = NetworkUtils.getNetworkType(context, TelephonyProvider.getInstance().getNetworkState(context));
                callback.onComplete(networkType);
            }
        });
        thread.start();
    }

    /**
     * Only the last config speed-test timestamp is filled in; every other SDKState field keeps
     * whatever value a new SDKState has.
     */
    public static SDKState getSDKState(Context context) {
        SDKState sdkState = new SDKState();
        sdkState.setLastConfigSpeedTestTimestamp(AppSettings.getInstance(context.getApplicationContext()).getLastConfigSpeedTestTimestamp());

        return sdkState;
    }

    public static void resetBackgroundTasks(Context appContext) {
        BackgroundTaskManager.getInstance().reset(appContext);
    }

    /**
     * Public wrappers such as this one and the three schedule methods below delegate to the
     * private implementations further down.
     */
    public static void startUPnP(Context context) {
        initUPnP(context);
    }

    public static void scheduleConfigWorker(Context context) {
        startConfigWorker(context);
    }

    public static void schedulePassiveWorker(Context context) {
        startPassiveWorker(context);
    }

    public static void scheduleBackupWorker(Context context) {
        startBackupWorker(context);
    }

    /**
     * One static receiver instance is shared by every registration; on each connectivity broadcast
     * it reruns startUPnP only when Wi-Fi is connected, and initUPnP then decides whether a new
     * dispatcher is needed.
     */
    private static BroadcastReceiver connectivityBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            boolean hasConnection = NetworkUtils.isWifiConnected(context);
            if (hasConnection) {
                EDebug.log("!!! connectivityBroadcastReceiver::onReceive: Wifi connected");
                startUPnP(context);
            } else
                EDebug.log("!!! connectivityBroadcastReceiver::onReceive: No Wifi connection");
        }
    };

    /**
     * Creates a dispatcher when none exists, or when the existing one has finished init and is not
     * running. If the existing task has finished init but is still running, nothing happens and
     * nothing is logged. If init has not finished, only a log line is written. Any exception is
     * logged, never thrown.
     */
    private static void initUPnP(Context context) {

        EDebug.log("BaseProbe::initUPnP");
        try {
            if (ServiceStateHandler.upnpTask == null || ServiceStateHandler.upnpTask.isInitFinished()) {

                if (ServiceStateHandler.upnpTask == null || !ServiceStateHandler.upnpTask.isRunning()) {
                    // The listener only logs results with the error code; every other taskId is
                    // ignored.
                    ServiceStateHandler.upnpTask = new ResultDispatcher(context, new ResultDispatcher.ResultListener() {
                        @Override
                        public void onResult(int taskId, Object just) {

                            // 300 is the error result code
                            if (taskId == 300) {
                                EDebug.log("BaseProbe::initUPnP:Error: " + just);
                            }
                        }
                    });
                    // The task is started before the receiver is registered, and registration has
                    // its own try so an IllegalArgumentException there is logged without affecting
                    // the started task.
                    ServiceStateHandler.upnpTask.start();

                    try {
                        // On API 26 and later registration goes through ContextCompat with an
                        // explicit exported flag; earlier versions use the plain registerReceiver
                        // call.
                        if (Build.VERSION.SDK_INT >= 26)
                            ContextCompat.registerReceiver(context, connectivityBroadcastReceiver,
                                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_EXPORTED);
                        else
                            context.registerReceiver(connectivityBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    } catch (IllegalArgumentException iae) {
                        EDebug.log(iae);
                    }
                }
            } else {
                EDebug.log("BaseProbe::initUPnP: !isInitFinished()");
            }
        } catch (Exception e) {
            EDebug.log(e);
        }
    }

    /**
     * Gated by the passive-worker config flag; when disabled it logs and returns without touching
     * any existing schedule.
     */
    private static void startPassiveWorker(Context appContext) {
        try {
            if (!AppConfigLoader.loadConfig(appContext).isPassiveWorkerEnabled()) {
                EDebug.log("BaseProbe::initPassiveWorker: PassiveWorker - permission denied");
                Log.d("BRADANIA_SDK_LOG", "02 - permission denied!");
                return;
            }

            // 15 minutes is the smallest interval WorkManager accepts for periodic work; no
            // constraints are set, so runs do not wait for a network.
            final long timeoutRepeating = 15L;
            PeriodicWorkRequest.Builder passiveWork = new PeriodicWorkRequest.Builder(
                    PassiveWorker.class, timeoutRepeating, TimeUnit.MINUTES)
                    .addTag("PASSIVE_WORKER");
            PeriodicWorkRequest request = passiveWork.build();
            // With KEEP, an already enqueued "PASSIVE_WORKER" stays as it is and this request is
            // dropped, so repeated initSdk calls do not reset the timer, and a changed interval
            // only applies after the existing work is cancelled.
            WorkManager.getInstance(appContext).enqueueUniquePeriodicWork("PASSIVE_WORKER", ExistingPeriodicWorkPolicy.KEEP,
                    request);

            EDebug.log("BaseProbe::initPassiveWorker() - worker initialized");

            Log.d("BRADANIA_SDK_LOG", "BradaniaSDK - 02 successfully initialized");
        } catch (Exception e) {
            EDebug.log("### BASE:initPassiveWorker() MAIN CRASH ### -> " + e.getMessage());
        }
    }

    /**
     * Unlike the passive and config workers, no config flag is checked here.
     */
    private static void startBackupWorker(Context appContext) {
        try {
            Constraints.Builder con = new Constraints.Builder();
            // Runs only on an unmetered network, and repeats every 30 minutes.
            con.setRequiredNetworkType(NetworkType.UNMETERED);
            Constraints constraints = con.build();

            long timeoutRepeat = 30L;
            PeriodicWorkRequest.Builder backupWork = new PeriodicWorkRequest.Builder(
                    BackupWorker.class, timeoutRepeat, TimeUnit.MINUTES);
            backupWork.setConstraints(constraints);

            PeriodicWorkRequest request = backupWork
                    .addTag("BackupWorker")
                    .build();

            // KEEP keeps an existing "BackupWorker" schedule, so this request only takes effect on
            // the first enqueue.
            WorkManager.getInstance(appContext).enqueueUniquePeriodicWork("BackupWorker", ExistingPeriodicWorkPolicy.KEEP,
                    request);

            EDebug.log("BaseProbe::initBackupWorker() - job initialized");
        } catch (Exception e) {
            EDebug.log("### BASE:initBackupWorker() MAIN CRASH ### -> " + e.getMessage());
        }
    }

    /**
     * Gated by the background-job flag; when enabled, the location state is reset before the
     * periodic job is enqueued.
     */
    private static void startConfigWorker(Context appContext) {
        try {
            if (!AppConfigLoader.loadConfig(appContext).isBackgroundJobEnabled()) {
                EDebug.log("BaseProbe::initConfigWorker: BackgroundJob - permission denied");
                Log.d("BRADANIA_SDK_LOG", "03 - permission denied!");
                return;
            }

            // A failed location reset is logged and scheduling still continues.
            try {
                LocationHelper locManager = new LocationHelper(appContext);
                locManager.reset();
            } catch (Exception e) {
                EDebug.log(e);
            }

            final long timeoutRepeating2 = 15L;
            Constraints.Builder con = new Constraints.Builder();
            // Requires any connected network, unlike the unmetered-only backup worker.
            con.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = con.build();

            // A zero initial delay lets the first run start as soon as the network constraint is
            // met, then every 15 minutes.
            PeriodicWorkRequest.Builder configWork = new PeriodicWorkRequest.Builder(
                    ConfigWorker.class, timeoutRepeating2, TimeUnit.MINUTES).setInitialDelay(0, TimeUnit.MILLISECONDS);

            configWork.setConstraints(constraints);

            PeriodicWorkRequest request = configWork.addTag("CONFIG_COMMAND_WORKER").build();

            // KEEP means an already enqueued "CONFIG_COMMAND_WORKER" keeps its schedule and this
            // request is ignored.
            WorkManager.getInstance(appContext).enqueueUniquePeriodicWork("CONFIG_COMMAND_WORKER", ExistingPeriodicWorkPolicy.KEEP,
                    request);

            EDebug.log("BaseProbe::initConfigWorker() - job initialized");

            Log.d("BRADANIA_SDK_LOG", "BradaniaSDK - 03 successfully initialized");
        } catch (Exception e) {
            EDebug.log("### BASE:initConfigWorker() MAIN CRASH ### -> " + e.getMessage());
        }
    }

    /**
     * Checks the same flag as the periodic passive worker, and uses its own unique name so the
     * periodic schedule is not disturbed.
     */
    public static void startPassiveWorkerManually(Context appContext) {
        try {
            if (!AppConfigLoader.loadConfig(appContext).isPassiveWorkerEnabled()) {
                EDebug.log("BaseProbe::initPassiveWorker: PassiveWorker - permission denied");
                Log.d("BRADANIA_SDK_LOG", "06 - permission denied!");
                return;
            }

            HashMap<String, Object> values = new HashMap<>();
            // IS_FORCE_KEY set to true goes to PassiveWorker as input data.
            values.put("IS_FORCE_KEY", Boolean.TRUE);
            Data inputData = new Data(values);
            Data.toByteArray(inputData);
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PassiveWorker.class)
                    .addTag("PASSIVE_WORKER_ONE_TIME")
                    .setInputData(inputData)
                    .build();
            // Any pending or running one-time run under this name is cancelled and replaced by
            // this request.
            WorkManager.getInstance(appContext).cancelUniqueWork("PASSIVE_WORKER_ONE_TIME");
            WorkManager.getInstance(appContext).enqueueUniqueWork("PASSIVE_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, request);
        } catch (Exception e) {
            EDebug.log(e);
        }
    }

    /**
     * No config flag and no network constraint are applied here, unlike the periodic backup
     * worker, which needs an unmetered network.
     */
    public static void startBackupWorkerManually(Context appContext) {
        try {
            HashMap<String, Object> values = new HashMap<>();
            values.put("IS_FORCE_KEY", Boolean.TRUE);
            Data inputData = new Data(values);
            Data.toByteArray(inputData);
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(BackupWorker.class)
                    .addTag("BackupWorker_ONE_TIME")
                    .setInputData(inputData)
                    .build();
            // Cancels any earlier one-time backup run before enqueuing the new one with REPLACE.
            WorkManager.getInstance(appContext).cancelUniqueWork("BackupWorker_ONE_TIME");
            WorkManager.getInstance(appContext).enqueueUniqueWork("BackupWorker_ONE_TIME", ExistingWorkPolicy.REPLACE, request);
            Log.d("BRADANIA_SDK_LOG", "BradaniaSDK - 07 successfully initialized");
        } catch (Exception e) {
            EDebug.log(e);
        }
    }

    /**
     * Runs ConfigWorker once under a separate unique name, with no config flag check and no
     * network constraint, unlike the periodic config job.
     */
    public static void startJobManually(Context appContext) {
        try {
            HashMap<String, Object> values = new HashMap<>();
            values.put("IS_FORCE_KEY", Boolean.TRUE);
            Data inputData = new Data(values);
            Data.toByteArray(inputData);
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ConfigWorker.class)
                    .setInputData(inputData)
                    .addTag("CONFIG_COMMAND_WORKER_ONE_TIME")
                    .build();
            // A previous one-time config run under this name is cancelled and replaced.
            WorkManager.getInstance(appContext).cancelUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME");
            WorkManager.getInstance(appContext).enqueueUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, request);
        } catch (Exception e) {
            EDebug.log("### BASE:startJobManually() MAIN CRASH ### -> " + e.getMessage());
        }
    }


    /**
     * Holds the most recent VoIP test thread; a new test is refused while this thread is in any
     * state other than TERMINATED.
     */
    static Thread voIPTestThread = null;

    /**
     * Delegates to BackgroundTaskManager; the WorkManager jobs and the test threads in this class
     * are not cancelled here.
     */
    public static void stop() {
        BackgroundTaskManager.getInstance().stop();
    }

    /**
     * A null context or a disabled VoIP flag returns silently, with no listener callback.
     * Otherwise the whole test runs on voIPTestThread, and the listener's callbacks come from that
     * thread.
     */
    public static void startVoIPTest2(final Context context, final String serverIP, final long callDuration, final int callAttemptCount,
                                      final long sdkTimoutSec, final PayloadType payloadType, final IVoIPTestListener listener) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();

        if (!AppConfigLoader.loadConfig(appContext).isVoIPTestEnabled()) {
            EDebug.log("BaseProbe::startVoIPTest: VoIPTest - permission denied");
            Log.d("BRADANIA_SDK_LOG", "08 - permission denied!");
            return;
        }

        // A thread that exists but has not terminated means a test is still in progress, so the
        // caller gets onFatalError instead of a second run.
        if (voIPTestThread != null && voIPTestThread.getState() != Thread.State.TERMINATED) {
            if (listener != null) {
                listener.onFatalError("The VoIP task has already been launched. Please, wait until finish the previous job and try again.");
            }
        } else {
            voIPTestThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // A one-element array lets the anonymous listener store the result, because
                    // locals captured by inner classes must be effectively final.
                    final VoIPCallTaskResult[] result = {null};
                    try {
                        // Example: serverIP "srv", 3 attempts, duration 10, payload value 0 and
                        // timeout 5 give
                        // "VOIP|serverIP=srv|callAttemptCount=3|callDuration=10|payloadTypeValue=0|sipTimeout=5|rtpTimeout=5";
                        // the same timeout is used for both SIP and RTP.
                        String command = "VOIP|serverIP=" + serverIP + ""
                                + "|callAttemptCount=" + callAttemptCount
                                + "|callDuration=" + callDuration
                                + "|payloadTypeValue=" + payloadType.getValue()
                                + "|sipTimeout=" + sdkTimoutSec
                                + "|rtpTimeout=" + sdkTimoutSec;

                        ProbeCommand cmd = new ProbeCommand();
                        cmd.clientVersion = "SProbeSDK-4.2.242";
                        cmd.timestamp = System.currentTimeMillis() + "";
                        // The VoIP command follows a "<CMD>" separator inside a PROBE wrapper
                        // whose id is VOIP-UI-TEST.
                        cmd.command = "PROBE|id=VOIP-UI-TEST<CMD>" + command;
                        cmd.flags = "logc";
                        cmd.delay = 0;
                        cmd.timeout = 60;

                        ProbeCommandsManager.runCommand(appContext, cmd, new VoIPCall.VoIPCallListener() {
                            @Override
                            public void onProgress(int callProgress) {

                                EDebug.log("VoIPActivity::startVoIPTest(): progress: " + callProgress);
                                if (listener != null) {
                                    listener.onProgress(callProgress);
                                }
                            }

                            @Override
                            public void onResult(VoIPCallTaskResult lastResult) {
                                // Each call overwrites the stored value, so only the last result
                                // delivered is kept.
                                result[0] = lastResult;
                            }


                        });

                    } catch (Exception e) {
                        EDebug.log(e);
                    }

                    // The result is read as soon as runCommand returns or throws, so only a result
                    // delivered before then is reported; otherwise the listener receives
                    // onFatalError.
                    VoIPCallTaskResult taskResult = result[0];
                    if (taskResult != null) {
                        if (listener != null) {
                            listener.onResult(taskResult);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFatalError("Something went wrong. Result is empty.");
                        }
                    }

                }
            });


            voIPTestThread.start();
        }

    }



    /**
     * Same guard as voIPTestThread: a new YouTube test is refused while this thread is still
     * alive.
     */
    private static Thread youTubeTestThread = null;

    /**
     * A null context is reported through listener.onError, a disabled flag returns with no
     * callback, and a null listener returns without starting the test. All results come back on
     * youTubeTestThread.
     */
    public static void startYoutubeTest2(final Context context, final YouTubeTestListener listener) {
        EDebug.log("BaseProbe:startYoutubeTest()");
        if (context == null) {
            listener.onError("Context is null.");
            return;
        }
        if (!AppConfigLoader.loadConfig(context).isYoutubeTestEnabled()) {
            EDebug.log("StartYoutubeTest - permission denied");
            Log.d("BRADANIA_SDK_LOG", "08 - permission denied!");
            return;
        }

        if (listener == null) return;
        if (youTubeTestThread != null && youTubeTestThread.getState() != Thread.State.TERMINATED) {
            listener.onError("The previous task is not completed. Closing... Please, wait and start the new test later.");
        } else {
            youTubeTestThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {

                        // Builds a pipe-separated PAGELOADWPTCEF command and passes it to the
                        // page-load probe; the script value is sent as it is and is not read in
                        // this class.
                        String probeData = ProbeCommands.getPageLoadResponse(
                                context,
                                "PAGELOADWPTCEF|url=http://videotest.example/YoutubeVideoTestAndroid.html"
                                        + "?v=kTJczUoc26U"
                                        + "|script=H4sIAAAAAAAEAIWUy07DMBBF1yDxD2bT2KpUsa+ygDRSeUhAW4FYusmktTBO5NipKui/k4cb3OCku3jmzj1jZ2ycaBEplgpM0PfV5UVBJZKQa66Qj7yfPJIsU4s64H+kWuk1eNNSxxKEsdpnkCa4YDGk9zOCrv2yRosYEiYg9ggajVCbJWXVhbEeV94m4XtojMx31znjdA/yncVq2+NuK/4RrGRNsdZu0hzYZqsGUUbSw2qyFqwJuGhrGn2+asqZ2g8AbZWTaQlarBUryc6dDu6xJlXTUBee1E02oAItJQi1Yl9AUOVynCGv7vCkxehPa51KxwWTaS9spiWtvM+SYiPsYI71Q4zbgjJO1xzMoT1BATw/S6TOsg7f7d10c2h/jmkpV2n2Vl0FF7tN4oTyHEjfUDW39cxMGVFnpE6zzezsmIjT3WT5EoazYB4Gj+Hi+e4hDFaTJZiXATcOdUcSlJbCvCFl4EDKvRYpi/FNlf8FN5eA4nAEAAA="
                                        + "|getDomains=1"
                                        + "|afterFrameLoadTimeout=15000"

                        );

                        EDebug.log("BaseProbe:youTubeTestResult: result str -> " + probeData);

                        // Any response containing "ERROR" anywhere counts as a failure; otherwise
                        // the whole string is parsed by the YouTubeTestResult constructor.
                        if (!probeData.contains("ERROR")) {
                            YouTubeTestResult youTubeTestResult = new YouTubeTestResult(probeData);
                            ArrayList<SCellInfo> sCellInfos = new ArrayList<>();
                            // Each stored cell record is refreshed with update before it is
                            // converted, so the result carries the cell info as read at the end of
                            // the test.
                            for (com.bradania.android.sdk.data.cell.CellInfoRecord cellInfo : com.bradania.android.sdk.data.cell.CellInfoRecord.getAll(context)) {
                                cellInfo.update(context);
                                sCellInfos.add(cellInfo.toSCellInfo());
                            }
                            youTubeTestResult.setCellInfoList(sCellInfos);

                            EDebug.log("BaseProbe:youTubeTestResult: " + youTubeTestResult);
                            listener.onResult(youTubeTestResult);
                        } else {
                            listener.onError("Error during the test");
                        }


                    } catch (final Exception e) {
                        // Exceptions, including a null response reaching the contains check, end
                        // up here and are reported as "FATAL ERROR: " plus the exception message.
                        EDebug.log(e);
                        listener.onError("FATAL ERROR: " + e.getMessage());

                    }
                }
            });

            youTubeTestThread.start();
        }

    }
}
