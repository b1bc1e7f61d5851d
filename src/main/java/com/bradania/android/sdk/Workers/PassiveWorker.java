/*
 * Runs a WorkManager worker that binds to a service resolved from the START_SERVICE action, hands
 * it identity and location data, and keeps it alive until a timeout. Before binding, doWork checks
 * config permission, location permission, the forced flag or SampleCollector's aggressive-location
 * state, per-package disabling and battery. It then reads timeouts from the config, registers a
 * receiver for the SDK state broadcast, binds, and loops every ten seconds. Messages use plain
 * what codes: 1 sends the sample bundle, 2 stops, 4 pings and a code-4 reply marks the service
 * alive, and 6 carries a new living time. A PM_CLT broadcast, such as ConfigWorker's, can change
 * the static timeouts mid-run.
 */
package com.bradania.android.sdk.Workers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.annotation.NonNull;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.api.ApiClient;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.data.config.AppConfig;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConfigUtils;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.net.LocationUtils;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.net.NotificationHelper;
import com.bradania.android.sdk.positioning.CrashHandler;
import com.bradania.android.sdk.samples.SampleCollector;
import com.bradania.android.sdk.probe.HttpUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;



public class PassiveWorker extends Worker
{
    public static float timeoutFactor =  100f;
    /**
     * Both timeouts are static, so a value set by config or by a PM_CLT broadcast carries over to
     * later runs in the same process until overwritten.
     */
    private static int timeoutSeconds = 9*60;
    private static int chargingTimeoutSeconds = 9*60; // in seconds 9 minutes

    Messenger serviceMessenger = null;
    private Messenger replyMessenger = null;
    /**
     * Volatile because pingService clears it on the worker thread while IncomingHandler sets it on
     * the main looper. The doWork loop exits once it reads false.
     */
    private volatile boolean isRunning = false;
    boolean serviceConnected;
    private ServiceConnection serviceConnection;
    BroadcastReceiver stateReceiver = null;

    public PassiveWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        EDebug.initWritableLogs(context);
    }

    /** The foreground-info resolver as DispatchingCallback (kinds 13-16) calls it. */
    public static Object attachCompleter(PassiveWorker worker, CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        return worker.attachCompleter(completer);
    }

    @NonNull
    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        return CallbackToFutureAdapter.getFuture(completer -> attachCompleter(completer));
    }

    private Object attachCompleter(CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        completer.set(new ForegroundInfo(101, 0, NotificationHelper.createNotification(getApplicationContext())));
        return "Completer";
    }

    /**
     * A successful send leaves isRunning unchanged; only an unbound service or a failed send
     * clears it. The first ping comes ten seconds after bindService, so a service not connected by
     * then ends the run.
     */
    private void pingService()
    {
        if(!serviceConnected){
            isRunning = false;
            return;
        }

        try {
            // Code 4 asks the service to answer, and replyTo routes the answer to IncomingHandler.
            Message msg = Message.obtain(null, 4);
            msg.replyTo = replyMessenger;
            serviceMessenger.send(msg);
        } catch (Exception e) {
            EDebug.l(e);
            isRunning = false;
        }
    }

    /**
     * Called from onStopped. If no service ever connected, serviceMessenger is null, and the
     * exception from send is only logged.
     */
    private void sendStopMessage()
    {
        Message msg = Message.obtain(null, 2, 0, 0);
        msg.replyTo = replyMessenger;
        try {
            serviceMessenger.send(msg);
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    /**
     * Called from onServiceConnected, so the service receives the unique id, the customer values
     * and the raw LOCATION_KEY JSON under code 1 right after binding.
     */
    private void sendSampleBundle(String uniqueId, String locationJSON, String customerTag, String customerId)
    {
        if(!serviceConnected) return;

        Bundle b = new Bundle();
        b.putString("uniqueID", uniqueId);
        b.putString("customerTag", customerTag);
        b.putString("customerID", customerId);
        b.putString("locationStr", locationJSON);
        Message msg  = Message.obtain(null, 1, b);
        msg.replyTo = replyMessenger;

        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            EDebug.l(e);
        }
    }

    /**
     * Built inside onServiceConnected, which runs on the main thread, so the handler uses the main
     * looper. Code 3 only logs the counter in arg1, and code 4 keeps the wait loop going.
     */
    public class IncomingHandler extends Handler
    {
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            switch (msg.what)
            {
                case 3:
                    EDebug.l("PassiveWorker:: COUNTER -> "+msg.arg1);
                    break;
                case 4:
                    EDebug.l("PassiveWorker:: SERVICE IS_ALIVE...");
                    isRunning = true;
                    break;
            }
        }
    }

    /**
     * Reacts only to state PM_CLT with a positive lt. Both timeouts become lt/1000 seconds, so
     * 60000 ms gives 60 s. The loop rebuilds its deadline from startTime on each pass, so a
     * shorter time can end the run at the next check.
     */
    private void createStateReceiver()
    {
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if(intent != null && intent.getExtras() != null) {
                        String state = intent.getExtras().getString("state", null);
                        if(state != null && state.contentEquals("PM_CLT")) {
                            long newServiceLivingTime = intent.getExtras().getLong("lt", 0);
                            EDebug.l("PassiveWorker::listenSDKStates():PM_CLT: newServiceLivingTime -> "+newServiceLivingTime);
                            if(newServiceLivingTime > 0) {

                                EDebug.l("PassiveWorker::listenSDKStates(): changing timeout: BEFORE: " + timeoutSeconds+" | " +chargingTimeoutSeconds);
                                timeoutSeconds = (int) newServiceLivingTime / 1000;
                                chargingTimeoutSeconds = (int) newServiceLivingTime / 1000;
                                EDebug.l("PassiveWorker::listenSDKStates(): changing timeout: AFTER: " + timeoutSeconds+" | " +chargingTimeoutSeconds);

                                try{
                                    Bundle b = new Bundle();
                                    b.putLong("serviceLivingTime", newServiceLivingTime);
                                    Message msg  = Message.obtain(null, 6, b);
                                    // The new living time is also forwarded to the service under
                                    // code 6. If the broadcast arrives before binding,
                                    // serviceMessenger is null and the send fails, but the
                                    // timeouts are already changed.
                                    serviceMessenger.send(msg);
                                } catch (Exception e) {
                                    EDebug.l(e);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    EDebug.l(e);
                }
            }
        };
    }

    @Override
    public void onStopped() {
        EDebug.l("PassiveWorker::onStopped()");
        try {
            getApplicationContext().unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            EDebug.l(e);
        }
        sendStopMessage();
        try {
            getApplicationContext().unbindService(serviceConnection);
        } catch (Exception e) {
            EDebug.l(e);
        }
        serviceConnected = false;
        super.onStopped();
    }

    @NonNull
    @Override
    public Result doWork()
    {
        try{
            // The receiver object is created before any gate, so the field is set even when doWork
            // returns early. It is registered only just before binding.
            createStateReceiver();
            int version = 0;
            Context ctx = getApplicationContext();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(ctx));

            if(!AppConfigLoader.loadConfig(ctx).isPassiveWorkerAllowed()) {
                EDebug.l("PassiveWorker::doWork: PassiveWorker - permission denied");
                return Result.success();
            }

            if(!LocationUtils.hasLocationPermission(getApplicationContext())){
                EDebug.l("@ PassiveWorker::doWork() LocationPermission not allowed");
                return Result.success();
            }

            EDebug.l("! PassiveWorker::doWork() IS_FORCE_KEY -> "+getInputData().getBoolean("IS_FORCE_KEY", false));
            boolean  isForce = false;
            if(getInputData().getBoolean("IS_FORCE_KEY", isForce)) {
                isForce = true;
            }

            SampleCollector sampleCollector = SampleCollector.getInstance();
            boolean isAggressiveLocationRequest = sampleCollector.getState(getApplicationContext()).aggressiveLocationRequest;
            // A forced run, as ConfigWorker enqueues, proceeds regardless. Otherwise the run
            // continues only while SampleCollector still asks for aggressive location requests.
            if(!isForce && !isAggressiveLocationRequest) {
                EDebug.l("! PassiveWorker::doWork: we have enough data (expected samples)");
                return Result.success();
            }

            AppConfig cfg = ConfigUtils.getConfig(getApplicationContext(), null);
            boolean isPassiveDisabled = false;
            if(cfg != null && cfg.getSettings() != null && cfg.getSettings().getDisabledApps() != null)
                isPassiveDisabled = cfg.getSettings().getDisabledApps().isPassiveDisabled(getApplicationContext().getPackageName());

            EDebug.l("PassiveWorker::doWork() isPassiveDisabled -> "+isPassiveDisabled);
            if(isPassiveDisabled) {
                EDebug.l("PassiveWorker::doWork() isPassiveDisabled == TRUE");
                return Result.success();
            }

            if(cfg != null && cfg.minBatteryLevel != null) {
                if(cfg.minBatteryLevel > NetworkUtils.getBatteryLevel(getApplicationContext())) {
                    EDebug.l("PassiveWorker::doWork(): Battery is below min level");
                    return Result.success();
                }
            }

            ConnectionInfoProvider.getInstance().logEvent(getApplicationContext(), ConnectionInfoProvider.EventType.PASSIVE_WORKER_START);

            EDebug.l("PassiveWorker::doWork()");
            AppSettings.getInstance(ctx).setPassiveWorkerLastRunTime(System.currentTimeMillis());

            long startTime = System.currentTimeMillis();

            // Config values replace the statics. If the passive settings are missing or reading
            // them throws, the statics keep their current values, which are the 9*60 = 540 s
            // defaults or whatever an earlier run or broadcast set.
            try {
                if (cfg!=null && cfg.getSettings() != null && cfg.getSettings().getPassiveSettings() != null) {
                    timeoutSeconds = cfg.getSettings().getPassiveSettings().getTimeoutSeconds(ctx);
                    chargingTimeoutSeconds = cfg.getSettings().getPassiveSettings().getChargingTimeoutSeconds(ctx);
                    timeoutFactor = cfg.getSettings().getPassiveSettings().timeoutFactor.intValue();
                }
            } catch (Exception e) {
                EDebug.l(e);
            }
            // The first deadline uses the non-charging timeout, and the loop recomputes it on
            // every pass.
            long timeout = startTime + timeoutSeconds*1000L;

            // data to send
            String uniqueID = AppSettings.getInstance(ctx).getUniqueId();
            String customerTag = AppSettings.getInstance(ctx).getCustomerTag();
            String customerID = AppSettings.getInstance(ctx).getCustomerId();
            // The string is passed on unchanged from the enqueuing worker's input and may be null.
            String locationStr = getInputData().getString("LOCATION_KEY");

            // onServiceConnected creates both messengers before setting serviceConnected, so
            // pingService and sendSampleBundle find them ready.
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    EDebug.l("PassiveWorker::onServiceConnected() -> "+className.toString());
                    replyMessenger = new Messenger(new IncomingHandler());
                    serviceMessenger = new Messenger(service);
                    serviceConnected = true;

                    sendSampleBundle(uniqueID, locationStr, customerTag, customerID);
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    EDebug.l("PassiveWorker::onServiceDisconnected() -> "+arg0.toString());
                    serviceMessenger = null;
                    serviceConnected = false;
                }
            };

            Intent intent = new Intent("com.bradania.android.sdk.passive.START_SERVICE");

            // pick the service with the highest "version" meta-data, else the first one found
            PackageManager pm = ctx.getPackageManager();
            // Any installed app may declare a service for this action. Among services with version
            // 3, 5 and none, the version-5 one is chosen; if none declares a positive version, the
            // first result is used.
            List<ResolveInfo> infos = pm.queryIntentServices(intent, PackageManager.GET_META_DATA);
            ResolveInfo toLaunch = null;
            int highestVersion = 0;
            if (!infos.isEmpty()) {
                for (ResolveInfo info : infos) {
                    if((info.serviceInfo.metaData != null) && info.serviceInfo.metaData.containsKey("version") && info.serviceInfo.metaData.getInt("version") > highestVersion){
                        highestVersion = info.serviceInfo.metaData.getInt("version");
                        toLaunch = info;
                    }
                }
            }
            if(toLaunch == null && !infos.isEmpty())
                toLaunch = infos.get(0);
            if(toLaunch != null){
                ComponentName name = new ComponentName(toLaunch.serviceInfo.packageName, toLaunch.serviceInfo.name);
                // The intent is copied and made explicit with the chosen component. If nothing
                // resolved, the implicit intent is bound as it is.
                intent = new Intent(intent);
                intent.setComponent(name);
                if(toLaunch.serviceInfo.metaData != null && toLaunch.serviceInfo.metaData.containsKey("version"))
                    version = toLaunch.serviceInfo.metaData.getInt("version");
                EDebug.l("PassiveWorker::doWork(): Launch intent -> " + toLaunch.serviceInfo.packageName + " | v."+version);
            }
            IntentFilter stateFilter = new IntentFilter("com.bradania.android.sdk.STATE");
            // On API 33 and later the receiver is registered as not exported, so other apps cannot
            // deliver broadcasts to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                ctx.registerReceiver(stateReceiver, stateFilter, Context.RECEIVER_NOT_EXPORTED);
            else
                ctx.registerReceiver(stateReceiver, stateFilter);
            ctx.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

            // The wake lock is requested with a five-minute limit, 300000 ms.
            NetworkUtils.acquireWakeLock(getApplicationContext(), TimeUnit.MINUTES.toMillis(5));

            isRunning = true;
            // Starts true so the first pass runs. With a start at t, a charging timeout of 900 s
            // and a normal one of 540 s, charging allows the run to last to t+900 s, but
            // unplugging at t+600 s ends it at the next check. A null charging state counts as not
            // charging.
            while(System.currentTimeMillis() <= timeout && isRunning)
            {
                NetworkUtils.sleep(TimeUnit.SECONDS.toMillis(10));

                Boolean isCharging = NetworkUtils.isCharging(ctx);
                EDebug.l("PassiveWorker::isCharging -> "+isCharging);
                timeout = startTime + ((isCharging != null && isCharging ? chargingTimeoutSeconds : timeoutSeconds)*1000L);
                pingService();
                EDebug.l("PassiveWorker::Timeout: "+System.currentTimeMillis() +" | "+timeout);
            }

            EDebug.l("PassiveWorker::EXIT! Execution time: "+ (((System.currentTimeMillis() - startTime)/1000f)/60)+" min.");

            // PW_FINISHED is broadcast only when the loop ends normally; an exception before this
            // point skips it.
            Bundle bundle = new Bundle();
            bundle.putString("state", "PW_FINISHED");
            NetworkUtils.sendStateBroadcast(getApplicationContext(), bundle);

        } catch (Exception e) {
            EDebug.l(e);
        }

        // This cleanup runs after the loop or a caught exception, but not after an early gate
        // return, where nothing has been bound or registered.
        try {
            getApplicationContext().unbindService(serviceConnection);
        } catch (Exception e) {
            EDebug.l(e);
        }

        try {
            if(stateReceiver != null)
                getApplicationContext().unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            EDebug.l(e);
        }

        // The last-run time is stored again at the end, so it reflects when the run finished.
        // Every path returns success, so WorkManager does not retry.
        AppSettings.getInstance(getApplicationContext()).setPassiveWorkerLastRunTime(System.currentTimeMillis());
        return Result.success();
    }

    /**
     * Compresses the log with HttpUtils and posts it to url plus /logPM, using the URL from
     * ConfigUtils if one is saved, else the config's. Returns true only on HTTP 200. A refused
     * permission, a disallowed network or any thrown exception gives false.
     */
    public static boolean sendLogPM(Context context, String log)
    {
        String compressedLog = HttpUtils.compress(log);
        boolean result = false;
        String url = AppConfigLoader.loadConfig(context).getServerUrl();
        String savedUrl = ConfigUtils.getConfigValue(context);
        if(savedUrl != null)
            url = savedUrl;

        // The LogPM permission flag is only checked when the URL contains collector.example; other
        // URLs skip it.
        if(url.contains("collector.example") && !AppConfigLoader.loadConfig(context).isLogPmAllowed()) {
            EDebug.l("PassiveWorker::SendToLogPM - permission denied");
        } else {
            if(!NetworkUtils.isSendingAllowed(context)){
                EDebug.l("PassiveWorker::SendToLogPM - only wifi send allowed");
                return result;
            }

            EDebug.l("SpeedTest::sendToLogPM: "+url);
            int code = 0;
            try {
                // The body is the compressed string, sent with a JSON content type.
                RequestBody putDataBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), compressedLog);
                code = ApiClient.getInstance()
                        .service.sendLogPm(url+"/logPM", putDataBody1)
                        .execute()
                        .code();
            } catch (Exception e) {
                EDebug.l("Error send LogPM: "+e);
            }
            if (code == 200) result = true;
        }

        return result;
    }
}
