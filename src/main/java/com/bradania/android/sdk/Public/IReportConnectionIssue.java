package com.bradania.android.sdk.Public;

/** The outcome of BaseProbe.reportConnectionIssue, on a background thread. */
public interface IReportConnectionIssue {
    /**
     * Runs on a background thread, so UI work must be posted to the main thread.
     */
    void onSuccess();

    void onError(String message);
}
