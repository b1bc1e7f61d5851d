package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.LogUtil;

/**
 * Wraps an {@link HttpURLConnection} and reads the error stream into a string if the request failed.
 */
public final class HttpResponseReader implements Closeable {

    public final HttpURLConnection connection;

    public HttpResponseReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns null for a 2xx response, otherwise a message made of the status line and the error body.
     */
    public final String readErrorMessage() {
        boolean success;
        try {
            // Integer division keeps only the hundreds digit, so any status from 200 to 299 counts
            // as success; an IOException while reading the status is treated as failure.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
            success = false;
        }
        if (!success) {
            try {
                StringBuilder error = new StringBuilder();
                error.append("Unable to fetch ").append(connection.getURL()).append(". Failed with ").append(connection.getResponseCode()).append("\n");
                // getErrorStream is null when the server sent no error body; the status line is
                // then the whole message.
                InputStream errorStream = connection.getErrorStream();
                if (errorStream == null) {
                    return error.toString();
                }
                BufferedReader r = new BufferedReader(new InputStreamReader(errorStream));
                try {
                    String line;
                    while ((line = r.readLine()) != null) {
                        error.append(line).append('\n');
                    }
                } finally {
                    try {
                        // A failure to close is swallowed so that it cannot replace the message
                        // already built.
                        r.close();
                    } catch (Exception ignored) {

                    }
                }
                return error.toString();
            } catch (IOException e) {
                LogUtil.warning("get error failed ", e);
                return e.getMessage();
            }
        }
        return null;
    }

    @Override
    public final void close() {
        // Disconnecting ends this connection's use; callers should read the error message before
        // closing.
        connection.disconnect();
    }
}
