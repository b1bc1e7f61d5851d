/*
 * Runs a TestRunner test as a WorkManager job and turns its outcome into the job result. doWork
 * copies selected input keys into a Bundle and starts the runner with a callback. It then polls
 * two volatile flags, which the callback sets, until one is true or ten minutes pass.
 * getForegroundInfoAsync supplies an already completed ForegroundInfo built from
 * NotificationBuilder, which WorkManager asks for when it runs the job in the foreground.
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
import com.bradania.android.sdk.akamai.TestRunner;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.net.NotificationBuilder;




public class AkamaiWorker extends Worker {
    /**
     * These flags are written by the callback thread and read in the polling loop.
     */
    private volatile boolean isError = false;
    private volatile boolean isSuccess = false;

    public AkamaiWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        EDebug.l("AkamaiWorker::onStartJob()");
        Bundle params = buildInputBundle(getInputData());

        // onExit may run on another thread; it sets exactly one of the two flags, which the loop
        // below reads.
        TestRunner.Callback callback = new TestRunner.Callback() {
            @Override
            public void onExit(boolean error) {
                EDebug.l("AkamaiWorker::Exit callback fired | isError = " + error);
                isError = error;
                isSuccess = !error;
            }
        };
        TestRunner runner = new TestRunner(callback);
        runner.start(getApplicationContext(), params);

        long start = System.currentTimeMillis();
        long timeout = 600000; // 10 min

        // Checks every 200 ms, so the 600000 ms limit allows about 3000 checks. If the callback
        // never fires, both flags stay false and the job fails.
        while (System.currentTimeMillis() - start < timeout) {
            if (isError || isSuccess) break;
            NetworkUtils.sleep(200);
        }

        EDebug.l("AkamaiWorker: FINISHED! isSuccess: " + isSuccess + " | isError: " + isError + " | timeout: " + (System.currentTimeMillis() - start >= timeout));
        // Success comes only when the callback reported no error; an error and a timeout both give
        // failure. A callback arriving after this return has no effect on the result.
        return isSuccess ? Result.success() : Result.failure();
    }

    /**
     * Copies only the keys that are present: strings when non-null, ints when not equal to -1, so
     * an input of -1 is treated as absent. tcpNoDelay and routerPing are always written,
     * defaulting to true.
     */
    private Bundle buildInputBundle(Data inputData){
        Bundle tempBundle = new Bundle();

        if (inputData.getString("protocol") != null) {
            tempBundle.putString("protocol", inputData.getString("protocol"));
        }

        if (inputData.getString("host") != null) {
            tempBundle.putString("host", inputData.getString("host"));
        }

        if (inputData.getInt("sleep", -1) != -1) {
            tempBundle.putInt("sleep", inputData.getInt("sleep", -1));
        }

        if (inputData.getInt("testDuration", -1) != -1) {
            tempBundle.putInt("testDuration", inputData.getInt("testDuration", -1));
        }

        if (inputData.getInt("port", -1) != -1) {
            tempBundle.putInt("port", inputData.getInt("port", -1));
        }

        tempBundle.putBoolean("tcpNoDelay", inputData.getBoolean("tcpNoDelay", true));

        if (inputData.getString("city") != null) {
            tempBundle.putString("city", inputData.getString("city"));
        }

        tempBundle.putBoolean("routerPing", inputData.getBoolean("routerPing", true));

        if (inputData.getInt("pingCount", -1) != -1) {
            tempBundle.putInt("pingCount", inputData.getInt("pingCount", -1));
        }

        if (inputData.getInt("pingTimeout", -1) != -1) {
            tempBundle.putInt("pingTimeout", inputData.getInt("pingTimeout", -1));
        }

        if (inputData.getInt("pingDeadline", -1) != -1) {
            tempBundle.putInt("pingDeadline", inputData.getInt("pingDeadline", -1));
        }

        if (inputData.getInt("pingSleep", -1) != -1) {
            tempBundle.putInt("pingSleep", inputData.getInt("pingSleep", -1));
        }

        return tempBundle;
    }

    /** The foreground-info resolver as DispatchingCallback (kinds 13-16) calls it. */
    public static Object attachCompleter(AkamaiWorker worker, CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        return worker.attachCompleter(completer);
    }

    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        // The completer is set synchronously, so the returned future is already done.
        return CallbackToFutureAdapter.getFuture(completer -> attachCompleter(completer));
    }

    private Object attachCompleter(CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        // Uses notification id 101 and foreground service type 0; BackupWorker uses the same id
        // 101.
        completer.set(new ForegroundInfo(
                101, 0,
                NotificationBuilder.buildNotification(getApplicationContext()))
        );
        // CallbackToFutureAdapter uses this return value as the future's debug label.
        return "Completer";
    }
}
