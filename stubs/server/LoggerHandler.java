package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the SDK's logger (/logc, /logw, /logPM, ...): keeps each POSTed body under its
 * path and answers 200; GET /received?path=/logc lists what that path received, as a JSON array.
 */
public final class LoggerHandler implements HttpHandler {
    private static final List<String[]> RECEIVED = new ArrayList<>();

    /** The bodies a path received so far, oldest first. */
    public static synchronized List<String> received(String path) {
        List<String> bodies = new ArrayList<>();
        for (String[] entry : RECEIVED) {
            if (entry[0].equals(path)) {
                bodies.add(entry[1]);
            }
        }
        return bodies;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.equals("/received")) {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String wanted = query.startsWith("path=") ? query.substring(5) : "";
            StringBuilder json = new StringBuilder("[");
            for (String body : received(wanted)) {
                json.append(json.length() > 1 ? "," : "").append(body.trim().isEmpty() ? "null" : body);
            }
            StubServer.reply(exchange, 200, "application/json", json.append("]").toString());
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            StubServer.reply(exchange, 405, "text/plain", "POST only");
            return;
        }
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        synchronized (LoggerHandler.class) {
            RECEIVED.add(new String[]{path, body.toString(StandardCharsets.UTF_8)});
        }
        StubServer.reply(exchange, 200, "text/plain", "");
    }
}
