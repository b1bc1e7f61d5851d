package com.bradania.android.sdk.download;

import okhttp3.Request;
import okhttp3.Response;

/**
 * What an EventSource reports: the stream opening, each event and comment, retry changes and
 * errors, and its end.
 */
public interface EventSourceListener {
    void onOpen(EventSource eventSource, Response response);

    void onMessage(EventSource eventSource, String id, String event, String data);

    void onComment(EventSource eventSource, String comment);

    boolean onRetryTime(EventSource eventSource, long milliseconds);

    /**
     * RealEventSource calls this for a failed HTTP status, a missing body or an I/O error, then
     * calls onClosed.
     */
    boolean onRetryError(EventSource eventSource, Throwable throwable, Response response);

    void onClosed(EventSource eventSource);

    Request onPreRetry(EventSource eventSource, Request originalRequest);
}
