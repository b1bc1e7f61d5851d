package com.bradania.android.sdk.probe;

import android.content.Context;

import java.util.concurrent.Executors;

/** Runs a probe batch through ProbeCommandsManager.runCommand off the main thread, as the SDK's workers do. */
final class ProbeBatch {
    /** What a batch's result on Wi-Fi ends with: the router's names, from the stand-in router (stubs/router.xml). */
    static final String ROUTER = "|RouterFriendlyName=Home Router|RouterModelName=AN Router|RouterModelNumber=AN-1000|RouterManufacturer=Alpha Net";

    private ProbeBatch() {
    }

    /**
     * Uses a new executor per call, with no wait limit on the test side; timeout only goes to the
     * command. Failures surface as ExecutionException.
     */
    static String run(Context context, String batch, int timeout) throws Exception {
        ProbeCommand command = new ProbeCommand();
        command.command = batch;
        command.timeout = timeout;
        return Executors.newSingleThreadExecutor().submit(() -> ProbeCommandsManager.runCommand(context, command)).get();
    }
}
