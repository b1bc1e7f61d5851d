package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Random;

/**
 * Stand-in for the SDK's YouTube test page host (videotest.example): the test page embeds the
 * video its "v" parameter names, served as /video/<v>.mp4 (256 KiB of random bytes).
 */
final class VideoTestHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        if (path.endsWith(".html")) {
            String v = query.replaceAll("(^|.*&)v=([^&]*).*", "$2");
            StubServer.reply(exchange, 200, "text/html", "<html><body><video src=\"/video/" + v + ".mp4\" autoplay></video></body></html>");
        } else if (path.startsWith("/video/")) {
            byte[] video = new byte[256 * 1024];
            new Random().nextBytes(video);
            StubServer.reply(exchange, 200, "video/mp4", video);
        } else {
            StubServer.reply(exchange, 404, "text/plain", "not found");
        }
    }
}
