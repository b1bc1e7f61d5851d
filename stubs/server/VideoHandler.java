package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a video host (the probe's VIDEOTEST commands name their URLs): serves the files the
 * build made with ffmpeg (target/video) with Content-Length (under /chunked/ without one, chunked),
 * and byte ranges ("Range: bytes=a-b") as 206 with Content-Range; 404 for a file it does not have.
 */
public final class VideoHandler implements HttpHandler {
    private final File dir = new File(System.getProperty("app.tls.dir"), "../video");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File file = new File(dir, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            StubServer.reply(exchange, 404, "text/plain", "no such video");
            return;
        }
        long size = file.length(), from = 0, to = size - 1;
        Matcher range = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        boolean partial = range.matches() && !(range.group(1).isEmpty() && range.group(2).isEmpty());
        if (partial) {
            if (range.group(1).isEmpty()) {
                from = Math.max(0, size - Long.parseLong(range.group(2)));
            } else {
                from = Long.parseLong(range.group(1));
                to = range.group(2).isEmpty() ? to : Math.min(to, Long.parseLong(range.group(2)));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                StubServer.reply(exchange, 416, "text/plain", "");
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        boolean chunked = exchange.getRequestURI().getPath().startsWith("/chunked/");
        exchange.sendResponseHeaders(partial ? 206 : 200, head ? -1 : chunked ? 0 : to - from + 1);
        if (head) {
            return;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(from);
            byte[] buffer = new byte[32 * 1024];
            for (long left = to - from + 1; left > 0; ) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                left -= n;
            }
        }
    }
}
