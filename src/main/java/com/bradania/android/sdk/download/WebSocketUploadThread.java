/*
 * Measures upload throughput by writing random bytes into one long HTTP POST while a WebSocket
 * carries the server's running count of received bytes. Each attempt picks a new client id, resets
 * the count and opens the socket. It then waits one second, prepares the POST, marks itself
 * uploading and polls until setReady(true). Next it writes 4 KB buffers until requestStop() or a
 * failed write, asks for the response status and disconnects. The socket's text messages update
 * bytesLoaded under the object's lock for getBytesLoaded; isFinished becomes true only at the end.
 */
package com.bradania.android.sdk.download;

import android.os.Process;

import com.bradania.android.sdk.Public.EDebug;

import okio.ByteString;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

public class WebSocketUploadThread extends Thread implements TransferWorker{

    public static int bufferSize = 4 * 1024;

    private static SecureRandom random = new SecureRandom();
    /**
     * Filled with bufferSize random ASCII bytes when the thread is constructed.
     */
    private byte[] payload;

    private int threadId;
    private String host;
    /**
     * Written by requestStop from another thread and polled by the write loop; volatile makes the
     * change visible without locking.
     */
    private volatile Boolean stopRequested;
    private boolean finished = false;
    private long bytesLoaded = 0;
    private boolean ready = false;
    private boolean uploading = false;

    private String clientId;
    private WebSocket socket;

    public WebSocketUploadThread(int id, String host) {
        payload = randomString(bufferSize).getBytes();
        threadId = id;
        this.host = host.replace("https://", "");
        stopRequested = false;
    }

    @Override
    public synchronized long getBytesLoaded() {
        return this.bytesLoaded;
    }

    @Override
    public void requestStop() {
        stopRequested = true;
    }
    private static String randomString( int len ) {
        StringBuilder sb = new StringBuilder( len );
        for( int i = 0; i < len; i++ )
        {
            sb.append( "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt( random.nextInt(62) ) );
        }
        return sb.toString();
    }
    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
    private static String withRetryId(String url) {
        if(url.contains("&retry="))
            url = url.substring(0, url.lastIndexOf("&retry="));
        return url + "&retry=" + UUID.randomUUID().toString();
    }
    /**
     * Synchronized with getBytesLoaded so the 64-bit count written on the socket's callback thread
     * is read whole and up to date.
     */
    private synchronized void setBytesLoaded(long bytesLoaded) { this.bytesLoaded = bytesLoaded; }
    public static void updateBytesLoaded(WebSocketUploadThread thread, long bytesLoaded) { thread.setBytesLoaded(bytesLoaded); }
    @Override
    public void setReady(boolean flag) {
        this.ready = flag;
    }

    private void startUpload() {

        HttpURLConnection conn = null;
        try {
            // A new id on every attempt, so the retry branch uses a fresh id for both the socket's
            // connection message and the sc-client-id header.
            this.clientId = UUID.randomUUID().toString();
            // Clears the count left by an earlier attempt before the new socket can report.
            resetBytesLoaded();

            // [0. Create new WS connection]
            openWebSocket();
            // Nothing waits for onOpen, so this fixed pause is the only ordering between the
            // socket's connection message and the POST.
            Thread.sleep(1000);

            // [1. Request upload HTTP stream]
            String urlString = "https://" + host + "/server-http/upload-ws" + "?a=" + System.currentTimeMillis();
            EDebug.l("UploadWorkerThread::startTest() -> " + urlString + " | " + Thread.currentThread().getName() + " " + Process.myTid());
            URL url = new URL(urlString);
            conn = (HttpURLConnection)url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            conn.setRequestMethod("POST");
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);
            // Declares a 1,048,576,000-byte body (256,000 writes of 4096), letting the connection
            // stream each write rather than buffer it all.
            conn.setFixedLengthStreamingMode(1000*1024*1024);
            conn.setRequestProperty("sc-client-id", clientId);

            setUploading(true);
            // uploading is already true, so isUploading reports it while this loop polls every 10
            // ms for setReady(true); the connection opens only afterwards, in getOutputStream.
            while(!ready) {
                EDebug.l("#" + threadId + " Waiting for a command...");
                try { Thread.sleep(10); } catch (Exception e) { EDebug.l(e); }
            }
            OutputStream os = conn.getOutputStream();

            EDebug.l("Connected:%d:%s", threadId, host);
            long t1;
            byte[] buffer;
            buffer = randomString(bufferSize).getBytes();
            t1 = System.currentTimeMillis();
            // The do-while sends at least one buffer even if a stop was requested earlier;
            // otherwise only a stop or a throwing write ends it.
            do {
                os.write(buffer, 0, bufferSize);
                os.flush();
            } while (!stopRequested);
            long dt = System.currentTimeMillis() - t1;

            EDebug.l("run:Break:%d:%s|%d", threadId, host, dt);
            if (!stopRequested) {
                if(threadId == -1) {
                    throw new Exception("RECURSIVE CALL FOR -1 THREAD");
                }
                host = withRetryId(host);
                EDebug.l("!!! run RECURSIVE CALL %d|%s", threadId, host);
                conn.disconnect();
                startUpload();
                return;
            }

            // Asks for the server's status once writing stops. The value is not used, and any
            // exception here is only logged by the catch.
            conn.getResponseCode();

        } catch (Exception e) {
            EDebug.l(e);
        }
        if (conn != null) {
            conn.disconnect();
        }
        EDebug.l("run:Stop:%d:%s", threadId, host);
        EDebug.l("UploadWorkerThread STOP -> " + Thread.currentThread().getName() + " " + Process.myTid());
        // Set last, after the connection is closed, so isFinished reads true only once the attempt
        // is over.
        finished = true;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public boolean isUploading() {
        return uploading;
    }

    @Override
    public void run() {
        startUpload();
    }

    public void resetBytesLoaded(){
        bytesLoaded = 0;
    }
    public void openWebSocket(){
        OkHttpClient client = new OkHttpClient();
        // Same host as the POST, under the wss scheme and the /server-ws/ path.
        Request request = new Request.Builder().url("wss://"+host+"/server-ws/").build();
        WebSocketListener listener = new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                EDebug.l("WS::onClosed(): " + code + " | " + reason);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                EDebug.l("WS::onClosing(): " + code + " | " + reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                EDebug.l("WS::onFailure(): " + t.getMessage() + " | " + response);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                EDebug.l("WS::onMessage(ByteString): " + bytes.toString());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                try {
                    JSONObject json = new JSONObject(text);
                    // The server reports a running total, so it replaces bytesLoaded instead of
                    // adding to it. Text that is not JSON or lacks the key is only logged.
                    long totalBytesLoaded = json.getInt("totalBytesLoaded");
                    updateBytesLoaded(WebSocketUploadThread.this, totalBytesLoaded);
                } catch (Exception e) {
                    EDebug.l("@ WS::onMessage(String): " + text);
                }
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                EDebug.l("WS["+threadId+"]::onOpen(): " + response);
                // Sends a connection message carrying clientId, the same id the POST sends as
                // sc-client-id. send returns whether the message was queued, which is only logged.
                boolean sent = socket.send(
                        "{" +
                        "    \"type\": \"connection\"," +
                        "    \"clientID\": \"" + clientId + "\"" +
                        "}");
                EDebug.l("WS["+threadId+"] is sent: " + sent);
            }
        };

        socket = client.newWebSocket(request, listener);
        // ExecutorService.shutdown stops the dispatcher's executor from taking new tasks while
        // letting already-submitted ones run. Each call builds its own client, so none is reused.
        client.dispatcher().executorService().shutdown();
    }
}
