package com.bradania.android.sdk.Public;

/** The progress (0-100) and outcome of BaseProbe.startVoIPTest2, on the test's thread. */
public interface IVoIPTestListener {
    /**
     * progress runs from 0 to 100. UI work must be posted to the main thread.
     */
    void onProgress(int progress);

    void onResult(VoIPCallTaskResult result);

    void onFatalError(String message);
}
