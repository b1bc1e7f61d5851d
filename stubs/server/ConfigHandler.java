package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the SDK's config server: answers GET of a config path with the config file the
 * setting "sdk.config.file" names (stubs/sdk-config.json by default), read anew on each request.
 * Its jobs' commands target this machine only.
 */
final class ConfigHandler implements HttpHandler {
    static Path configFile() {
        return Paths.get(System.getProperty("sdk.config.file", "stubs/sdk-config.json"));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod()) || !path.endsWith(".json")) {
            StubServer.reply(exchange, 404, "text/plain", "no config at " + path);
            return;
        }
        StubServer.reply(exchange, 200, "application/json", Files.readAllBytes(configFile()));
    }
}
