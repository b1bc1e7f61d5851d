package com.bradania.android.sdk.positioning;

import android.content.Context;

import com.bradania.android.sdk.BaseProbe;
import com.bradania.android.sdk.Workers.AlarmReceiver;

import androidx.work.WorkManager;

/** Stops the SDK's background work (its unique work and the alarm), or stops and starts it again. */
public class BackgroundTaskManager {

    private static final BackgroundTaskManager instance = new BackgroundTaskManager();

    private static final String[] WORK = {"CONFIG_COMMAND_WORKER", "CONFIG_COMMAND_WORKER_ONE_TIME", "PASSIVE_WORKER",
            "PASSIVE_WORKER_ONE_TIME", "BackupWorker", "BackupWorker_ONE_TIME"};

    private Context context;

    public static BackgroundTaskManager getInstance() {
        return instance;
    }

    public void reset(Context context) {
        this.context = context.getApplicationContext();
        stop();
        BaseProbe.initSdk(this.context);
    }

    /** Stops the work of the context last reset (nothing is known to stop before that). */
    public void stop() {
        if (context == null) {
            return;
        }
        for (String name : WORK) {
            WorkManager.getInstance(context).cancelUniqueWork(name);
        }
        AlarmReceiver.cancelAlarm(context);
    }
}
