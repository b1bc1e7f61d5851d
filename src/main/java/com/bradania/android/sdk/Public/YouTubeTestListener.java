package com.bradania.android.sdk.Public;

import com.bradania.android.sdk.Public.Model.YouTubeTestResult;

/** The outcome of BaseProbe.startYoutubeTest2, on the test's thread. */
public interface YouTubeTestListener {
    /**
     * Comes on the test's thread, so UI work must be posted to the main thread.
     */
    void onResult(YouTubeTestResult result);

    void onError(String message);
}
