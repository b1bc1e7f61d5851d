/*
 * Uploads locally stored log rows as a WorkManager job and deletes the rows the server accepts.
 * doWork can require Wi-Fi, then loads every BackupData row from the Room DAO and drops rows older
 * than seven days. It sends each remaining row through the uploader for its type, but gathers
 * "logPassive" rows and sends them in JSON-array batches through PassiveWorker.sendLogPM. On
 * finishing it records the time in AppSettings, which AlarmReceiver reads to decide when to start
 * the next run. Every path returns success, so WorkManager never retries the job; unsent rows wait
 * for the next run.
 */
package com.bradania.android.sdk.Workers;

import android.content.Context;
import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Room.BackupData;
import com.bradania.android.sdk.Room.BackupDataDao;
import com.bradania.android.sdk.akamai.TestRunner;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.download.ServiceStateHandler;
import com.bradania.android.sdk.data.CellInfo2;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.net.NotificationBuilder;
import com.bradania.android.sdk.positioning.ConnectionIssueLogger;
import com.bradania.android.sdk.probe.ProbeCommandsManager;
import com.bradania.android.sdk.wifi.WifiSpeedTest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;




public class BackupWorker extends Worker {

    /**
     * Number of passive rows per upload request.
     */
    private int batchSize = 100;

    public BackupWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        EDebug.initWritableLogs(context);
    }

    @Override
    public Result doWork() {
        try {
            EDebug.l("BackupWorker" + " - STARTED");

            ConnectionInfoProvider.getInstance().logEvent(getApplicationContext(), ConnectionInfoProvider.EventType.BACKUP_WORKER_START);

            boolean isConnectedWifi = true;

            Data inputData = getInputData();

            // Wi-Fi is only required when the run is neither forced nor allowed by the config
            if (!inputData.getBoolean("IS_FORCE_KEY", false) && !AppConfigLoader.loadConfig(getApplicationContext()).isBackupEnabled()) {
                isConnectedWifi = NetworkUtils.isWifiConnected(getApplicationContext());
            }

            // Skipping for lack of Wi-Fi still reports success and leaves the last backup time
            // unchanged.
            if (!isConnectedWifi) {
                EDebug.l("! " + BackupWorker.class.getSimpleName() + ": isConnectedWifi == false");
                return Result.success();
            }

            BackupDataDao backupDataDao = AppDatabase.getInstance(getApplicationContext()).backupDataDao();

            List<BackupData> allBackupData = null;

            // If loading every row runs out of memory, rows older than 7 days are deleted and the
            // load retried, then rows older than 3 days. A third failure goes to the outer catch,
            // so the run ends without updating the backup time.
            try {
                allBackupData = backupDataDao.getAll();
            } catch (OutOfMemoryError e) {
                backupDataDao.deleteOlderThan(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 7);
                try {
                    allBackupData = backupDataDao.getAll();
                } catch (OutOfMemoryError e1) {
                    backupDataDao.deleteOlderThan(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 3);
                    allBackupData = backupDataDao.getAll();
                }
            }

            // check for expired data, if all data is not sent for 1 week -> remove log
            ArrayList<BackupData> passiveLogList = new ArrayList<>();
            EDebug.l("===== DATA FROM DB ======");
            for (BackupData backupData : allBackupData) {
                EDebug.l(backupData.timestamp + "|" + backupData.type);
                // 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms still fits in an int. Only logC, logS
                // and logPassive expiries log a clear event, through toClearType.
                if (System.currentTimeMillis() - backupData.timestamp > 1000 * 60 * 60 * 24 * 7) {
                    EDebug.l("Removing sample...");
                    CellInfo2.DataEventType dataEventType = toClearType(backupData.type);
                    if (dataEventType != null) {
                        ConnectionInfoProvider.getInstance().logDataEvent(getApplicationContext(), dataEventType);
                    }
                    backupDataDao.delete(backupData);
                } else {
                    // Each uploader returns whether the row was accepted, and only then is the row
                    // deleted; otherwise it is retried on the next run. Rows of an unlisted type
                    // are kept.
                    if (backupData.type.contentEquals("logA")) {
                        // The runner gets a null callback and is used here only for
                        // sendBackupToLog.
                        TestRunner runner = new TestRunner(null);
                        boolean res = runner.sendBackupToLog(getApplicationContext(), backupData.data);
                        if (res) backupDataDao.delete(backupData);
                    } else if (backupData.type.contentEquals("logConnectionIssue")) {
                        ConnectionIssueLogger issueLogger = new ConnectionIssueLogger(getApplicationContext());
                        boolean res = issueLogger.sendBackupToLog(backupData.data, 0);
                        if (res) backupDataDao.delete(backupData);
                    } else if (backupData.type.contentEquals("logC")) {
                        boolean res = ProbeCommandsManager.sendBackupToLogC(getApplicationContext(), backupData.data);
                        if (res) backupDataDao.delete(backupData);
                    } else if (backupData.type.contentEquals("logS")) {
                        boolean res = ServiceStateHandler.sendBackupToLogS(getApplicationContext(), backupData.data);
                        if (res) backupDataDao.delete(backupData);
                    } else if (backupData.type.contentEquals("logW")) {
                        boolean res = WifiSpeedTest.sendBackupToLogW(getApplicationContext(), backupData.data);
                        if (res) backupDataDao.delete(backupData);
                    } else if (backupData.type.contentEquals("logPassive")) {
                        // Passive rows are not sent one by one; they are batched below.
                        passiveLogList.add(backupData);
                    } else if (backupData.type.contentEquals("logSdkDebug")) {
                        if (System.currentTimeMillis() - backupData.timestamp > 1000 * 60 * 60 * 24 * 7) {
                            backupDataDao.delete(backupData);
                            continue;
                        }
                        boolean res = ConnectionInfoProvider.sendBackupToLogSdk(backupData.data);
                        if (res) backupDataDao.delete(backupData);
                    }
                }
            }

            EDebug.l(BackupWorker.class.getSimpleName() + ": passiveLogList size -> " + passiveLogList.size());
            JSONArray resultJson = new JSONArray();
            ArrayList<BackupData> passiveDataRemoveQueue = new ArrayList<>();

            // A row whose text is not valid JSON is not queued, so it stays in the table until it
            // ages out.
            if (!passiveLogList.isEmpty()) {
                for (int i = 0; i < passiveLogList.size(); i++) {
                    try {
                        resultJson.put(new JSONObject(passiveLogList.get(i).data));
                        passiveDataRemoveQueue.add(passiveLogList.get(i));
                    } catch (JSONException e) {
                        EDebug.l(e);
                    }
                    // Sends after every 100th row and after the last one: 250 rows go out as
                    // batches of 100, 100 and 50, at i = 99, 199 and 249.
                    if ((i + 1) % batchSize == 0 || i == passiveLogList.size() - 1) {
                        EDebug.l(BackupWorker.class.getSimpleName() + ":SENDING: i = " + i);
                        boolean res = PassiveWorker.sendLogPM(getApplicationContext(), resultJson.toString());

                        // Only the rows in the batch just sent are deleted; a failed batch stays
                        // stored.
                        if (res) {
                            backupDataDao.delete(passiveDataRemoveQueue.toArray(new BackupData[passiveDataRemoveQueue.size()]));
                            EDebug.l(BackupWorker.class.getSimpleName() + ":SENT");
                            Bundle bundle = new Bundle();
                            bundle.putString("state", "BW_SENT_PM");
                            NetworkUtils.logBundle(getApplicationContext(), bundle);
                        } else {
                            EDebug.l("@ " + BackupWorker.class.getSimpleName() + ": SENDING - FAILED!");
                        }
                        // Both collections are reset even after a failure, so the next batch
                        // starts empty.
                        passiveDataRemoveQueue.clear();
                        resultJson = new JSONArray();
                    }
                }
            }

            // Reached only when the body completes without throwing.
            AppSettings.getInstance(getApplicationContext()).setLastBackupTime(System.currentTimeMillis());

            EDebug.l("BackupWorker" + " - FINISHED");
        } catch (Throwable e) {
            EDebug.l(e);
        }
        return Result.success();

    }

    /** The foreground-info resolver as DispatchingCallback (kinds 13-16) calls it. */
    public static Object attachCompleter(BackupWorker worker, CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        return worker.attachCompleter(completer);
    }

    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        // Resolves at once with the same foreground notification id, 101, as AkamaiWorker.
        return CallbackToFutureAdapter.getFuture(completer -> attachCompleter(completer));
    }

    /**
     * Maps a row type to the event logged when such a row expires; other types give null, so
     * nothing is logged.
     */
    private CellInfo2.DataEventType toClearType(String type) {
        if (type.contentEquals("logC")) {

            return CellInfo2.DataEventType.DB_CLEAR_LOG_C;

        } else if (type.contentEquals("logS")) {

            return CellInfo2.DataEventType.DB_CLEAR_LOG_S;

        } else if (type.contentEquals("logPassive")) {

            return CellInfo2.DataEventType.DB_CLEAR_LOG_PM;
        }
        return null;
    }


    private Object attachCompleter(CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        completer.set(new ForegroundInfo(
                101, 0,
                NotificationBuilder.buildNotification(getApplicationContext()))
        );
        // Serves as the debug label of the future built by CallbackToFutureAdapter.
        return "Completer";
    }


}
