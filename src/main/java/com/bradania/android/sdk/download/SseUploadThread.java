/*
 * Measures upload throughput by pushing random bytes over one long HTTP POST while a
 * server-sent-events stream reports how many bytes the server has received. When started as a
 * thread, it first opens the event stream and prepares the POST. It then marks itself uploading
 * and polls until setReady(true) is called. After that it writes 4 KB buffers until requestStop()
 * sets the stop flag or a write fails, then cancels the stream and disconnects. Progress arrives
 * on the stream's callbacks and is stored under the object's lock, where getBytesLoaded reads it;
 * isFinished turns true only at the end.
 */
package com.bradania.android.sdk.download;

import android.os.Process;

import com.google.android.gms.internal.ads.ac;
import com.bradania.android.sdk.Public.EDebug;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import com.bradania.android.sdk.download.EventSource;
import com.bradania.android.sdk.download.EventSourceListener;
import com.bradania.android.sdk.download.RealEventSource;

public class SseUploadThread extends Thread implements TransferWorker{

    /**
     * Length of each write in bytes. randomString emits one ASCII character per byte, so
     * randomString(bufferSize).getBytes() yields exactly this many bytes.
     */
    public static int bufferSize = 4 * 1024;

    private static SecureRandom random = new SecureRandom();
    private static int chunkSize = 32*1024; // 32 kB
    /**
     * Built during class initialisation. It must stay below the random field, because static
     * initialisers run in textual order and randomString would otherwise see random as null.
     */
    public static String payload = randomString(bufferSize);

    private int threadId;
    private String host;
    /**
     * Set from another thread by requestStop and polled by the write loop; volatile makes that
     * write visible to the loop without locking.
     */
    private volatile Boolean stopRequested;
    private boolean finished = false;
    private long bytesLoaded = 0;
    private boolean ready = false;
    private boolean uploading = false;

    private String clientId;
    private EventSource eventSource;

    public SseUploadThread(int id, String host) {
        this.clientId = UUID.randomUUID().toString();
        threadId = id;
        this.host = host.replace("https://", "");
        stopRequested = false;
    }

    private void openSseStream() {
        // Carries the same clientId that the upload POST later sends in its sc-client-id header.
        String sseURL = "https://" + host + "/server-http/connect" + "?clientID=" + clientId;
        Request request = new Request.Builder()
                .url(sseURL)
                .build();

        // A read timeout of 0 means no timeout, so the stream can stay silent for the whole upload
        // without being closed; only HTTP/1.1 is offered.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
                .newBuilder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();

        EventSourceListener listener = new EventSourceListener() {
            @Override
            public void onClosed(EventSource eventSource) {
                // Stream closed
                EDebug.l("SSE: onClosed(): " + eventSource);
            }

            @Override
            public void onComment(EventSource eventSource, String comment) {
                EDebug.l("SSE: onComment(): comment -> " + comment);
            }

            @Override
            public void onMessage(EventSource eventSource, String id, String type, String msg) {
                try {
                    JSONObject json = new JSONObject(msg);
                    // The server's figure is a running total, so it replaces bytesLoaded rather
                    // than adding to it. A message that is not JSON or lacks the key is only
                    // logged.
                    long totalBytesLoaded = json.getInt("totalBytesLoaded");
                    updateBytesLoaded(SseUploadThread.this, totalBytesLoaded);
                } catch (Exception e) {
                    EDebug.l( "@ SSE: onMessage(): id -> " + id + " | event -> " + type + " | msg -> " + msg);
                }
            }

            @Override
            public void onOpen(EventSource eventSource, Response response) {
                EDebug.l("SSE: onOpen(): " + response.toString());
            }

            @Override
            public Request onPreRetry(EventSource eventSource, Request originalRequest) {
                EDebug.l("SSE: onPreRetry(): " + eventSource);
                return null;
            }

            @Override
            public boolean onRetryError(EventSource eventSource, Throwable throwable, Response response) {
                EDebug.l("SSE: onRetryError(): response -> " + response);
                return false;
            }

            @Override
            public boolean onRetryTime(EventSource eventSource, long milliseconds) {
                EDebug.l("SSE: onRetryTime(): milliseconds -> " + milliseconds);
                return false;
            }
        };

        // Kept in eventSource so that cancelSse can later cancel its call.
        RealEventSource eventSources = new RealEventSource(request, listener);
        eventSources.client = client;
        eventSources.prepareCall(eventSources.request);
        eventSources.call.enqueue(new ac(0, eventSources));
        eventSource = eventSources;
    }

    private void cancelSse() {
        if (eventSource != null) {
            RealEventSource eventSources = (RealEventSource)eventSource;
            // The null and isCanceled checks make a second call, or a call made before the stream
            // exists, do nothing.
            if(eventSources.call != null && !eventSources.call.isCanceled()) {
                eventSources.call.cancel();
            }
        }
    }

    @Override
    public synchronized long getBytesLoaded() {
        return this.bytesLoaded;
    }

    @Override
    public void requestStop() {
        stopRequested = true;
    }
    public static String randomString( int len ) {
        StringBuilder sb = new StringBuilder( len );
        for( int i = 0; i < len; i++ )
        {
            // nextInt(62) returns 0 to 61, which indexes every character of the 62-character
            // alphabet.
            sb.append( "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt( random.nextInt(62) ) );
        }
        return sb.toString();
    }
    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
    /**
     * Drops everything from the last "&retry=" onwards and appends a fresh UUID, so repeated calls
     * keep a single retry parameter: "x&retry=a" becomes "x&retry=" followed by a new id.
     */
    private static String withRetryId(String url) {
        if(url.contains("&retry="))
            url = url.substring(0, url.lastIndexOf("&retry="));
        return url + "&retry=" + UUID.randomUUID().toString();
    }
    private synchronized void setBytesLoaded(long bytesLoaded) { this.bytesLoaded = bytesLoaded; }
    public static void updateBytesLoaded(SseUploadThread thread, long bytesLoaded) { thread.setBytesLoaded(bytesLoaded); }
    @Override
    public void setReady(boolean flag) {
        this.ready = flag;
    }

    private void startUpload() {

        HttpURLConnection conn = null;
        try {
            // [0. Create new SSE stream]
            openSseStream();

            // [1. Request upload HTTP stream]
            String urlString = "https://" + host + "/server-http/upload-sse" + "?a=" + System.currentTimeMillis();
            EDebug.l("UploadWorkerThread::startTestUsingChunks() -> " + urlString + " | " + Thread.currentThread().getName() + " " + Process.myTid());
            URL url = new URL(urlString);
            conn = (HttpURLConnection)url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.setRequestMethod("POST");
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);
            // Declares a body of 1,048,576,000 bytes (256,000 writes of 4096), which lets the
            // connection stream each write instead of buffering the whole body.
            conn.setFixedLengthStreamingMode(1000*1024*1024);
            conn.setRequestProperty("sc-client-id", clientId);

            setUploading(true);
            // uploading is already true, so isUploading reports it while this loop polls every 10
            // ms for setReady(true).
            while(!this.ready) {
                EDebug.l("#"+threadId+" Waiting for a command...");
                try { Thread.sleep(10); } catch (Exception e) { EDebug.l(e); }
            }
            // Getting the output stream opens the connection, so nothing is sent before the ready
            // signal.
            OutputStream os = conn.getOutputStream();

            EDebug.l("Connected:%d:%s",threadId, host);
            long t1;
            byte[] buffer;
            buffer = randomString(bufferSize).getBytes();
            t1 = System.currentTimeMillis();
            // The do-while sends at least one buffer even if a stop was already requested.
            // Otherwise the loop ends only on stop or when a write throws.
            do {
                os.write(buffer, 0, bufferSize);
                os.flush();
            } while (!stopRequested);
            long dt = System.currentTimeMillis() - t1;

            // [3. Cancel upload SSE connection]
            cancelSse();

            EDebug.l("run:Break:%d:%s|%d",threadId, host, dt);
            if (!stopRequested) {
                if(threadId == -1) {
                    throw new Exception("RECURSIVE CALL FOR -1 THREAD");
                }
                host = withRetryId(host);
                EDebug.l("!!! run RECURSIVE CALL %d|%s",threadId, host);
                conn.disconnect();
                startUpload();
                return;
            }

        } catch (Exception e) {
            EDebug.l(e);
            // A failure also cancels the event stream, so it does not stay open after the upload
            // ends.
            cancelSse();
        }
        if (conn != null) {
            conn.disconnect();
        }
        EDebug.l("run:Stop:%d:%s",threadId, host);
        EDebug.l("UploadWorkerThread STOP -> " + Thread.currentThread().getName() + " " + Process.myTid());
        // Set last, after the stream is cancelled and the connection closed, so a true isFinished
        // means both have been released.
        finished = true;
    }

    @Override
    public boolean isUploading() {
        return uploading;
    }

    @Override
    public void run() {
        startUpload();
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}
