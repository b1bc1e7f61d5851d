package com.bradania.android.sdk.download;

import okhttp3.Request;

/**
 * One server-sent event stream.
 */
public interface EventSource {
    Request request();

    /**
     * RealEventSource cancels its call here, and a cancelled call reports no error.
     */
    void close();
}
