package com.bradania.android.sdk.download;

import java.io.IOException;

import app.ads.SignalResponseHandler;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * A text/event-stream read over an OkHttp call: the caller sets client, prepares the call and
 * enqueues it with a callback that hands the response here; each line goes through the SSE line
 * parser (SignalResponseHandler), which calls the listener.
 */
public class RealEventSource extends aa.a_2 {
    public OkHttpClient client;
    public Request request;
    public Call call;

    public RealEventSource(Request request, EventSourceListener listener) {
        super(listener);
        this.request = request;
    }

    public void prepareCall(Request request) {
        // Asks for the event-stream type; client must be set first, or newCall throws a
        // NullPointerException.
        call = client.newCall(request.newBuilder().header("Accept", "text/event-stream").build());
    }

    public void onResponse(Response response) {
        // try-with-resources closes the body on every path, including the early return below.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                a.onRetryError(this, new IOException("HTTP " + response.code()), response);
                return;
            }
            a.onOpen(this, response);
            BufferedSource source = body.source();
            SignalResponseHandler parser = new SignalResponseHandler(this, source);
            String line;
            // Reading stops once close() cancels the call; a null line means the server ended the
            // stream.
            while (!call.isCanceled() && (line = source.readUtf8Line()) != null) {
                parser.parseLine(line);
            }
        } catch (IOException e) {
            // An I/O error caused by close() is the expected way out and is not reported as a
            // failure.
            if (!call.isCanceled()) {
                a.onRetryError(this, e, response);
            }
        }
        // Reached after success, an HTTP error or a caught IOException, so the listener gets one
        // onClosed.
        a.onClosed(this);
    }

    public void onFailure(Throwable throwable, Response response) {
        if (!call.isCanceled()) {
            a.onRetryError(this, throwable, response);
        }
        a.onClosed(this);
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public void close() {
        if (call != null) {
            // Null before prepareCall; closing then does nothing.
            call.cancel();
        }
    }
}
