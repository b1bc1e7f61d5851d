package com.bradania.android.sdk.Workers;

import android.content.Context;
import android.os.Bundle;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.g_2;
import androidx.work.i_2;
import androidx.work.l_2;
import androidx.work.o_2;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.akamai.TestRunner;
import com.bradania.android.sdk.net.NetworkUtils;
import com.bradania.android.sdk.net.NotificationBuilder;

import p8.a_2;

import futures.FutureCompleter;
import q.j_2;

import xa.t_2;

/**
 * Runs the test through TestRunner and blocks the worker thread until the callback fires or 10
 * minutes pass.
 */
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
    public o_2 doWork() {
        EDebug.l("AkamaiWorker::onStartJob()");
        Bundle params = buildInputBundle(getInputData());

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

        while (System.currentTimeMillis() - start < timeout) {
            if (isError || isSuccess) break;
            NetworkUtils.sleep(200);
        }

        EDebug.l("AkamaiWorker: FINISHED! isSuccess: " + isSuccess + " | isError: " + isError + " | timeout: " + (System.currentTimeMillis() - start >= timeout));
        // A timeout counts as failure, the same as an error reported by the callback.
        return isSuccess ? o_2.a() : new l_2();
    }

    /**
     * Integer keys are copied only when present; -1 is treated as absent, so a real value of -1
     * cannot be passed through. The two boolean flags default to true.
     */
    private Bundle buildInputBundle(g_2 inputData){
        Bundle tempBundle = new Bundle();

        if (inputData.d("protocol") != null) {
            tempBundle.putString("protocol", inputData.d("protocol"));
        }

        if (inputData.d("host") != null) {
            tempBundle.putString("host", inputData.d("host"));
        }

        if (inputData.c("sleep") != -1) {
            tempBundle.putInt("sleep", inputData.c("sleep"));
        }

        if (inputData.c("testDuration") != -1) {
            tempBundle.putInt("testDuration", inputData.c("testDuration"));
        }

        if (inputData.c("port") != -1) {
            tempBundle.putInt("port", inputData.c("port"));
        }

        tempBundle.putBoolean("tcpNoDelay", inputData.b("tcpNoDelay", true));

        if (inputData.d("city") != null) {
            tempBundle.putString("city", inputData.d("city"));
        }

        tempBundle.putBoolean("routerPing", inputData.b("routerPing", true));

        if (inputData.c("pingCount") != -1) {
            tempBundle.putInt("pingCount", inputData.c("pingCount"));
        }

        if (inputData.c("pingTimeout") != -1) {
            tempBundle.putInt("pingTimeout", inputData.c("pingTimeout"));
        }

        if (inputData.c("pingDeadline") != -1) {
            tempBundle.putInt("pingDeadline", inputData.c("pingDeadline"));
        }

        if (inputData.c("pingSleep") != -1) {
            tempBundle.putInt("pingSleep", inputData.c("pingSleep"));
        }

        return tempBundle;
    }

    /** The foreground-info resolver as DispatchingCallback (kinds 13-16) calls it. */
    public static Object a(AkamaiWorker worker, FutureCompleter completer) {
        return worker.attachCompleter((j_2) completer);
    }

    @Override
    public a_2 getForegroundInfoAsync() {
        return t_2.n(completer -> attachCompleter(completer));
    }

    /**
     * Shows notification id 101 while the work runs in the foreground.
     */
    private Object attachCompleter(j_2 completer) {
        completer.a(new i_2(
                101, 0,
                NotificationBuilder.buildNotification(getApplicationContext()))
        );
        return "Completer";
    }
}
