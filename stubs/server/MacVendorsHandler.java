package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** Stand-in for api.macvendors.com (GET /{mac}): the vendor name as plain text from the IEEE registry, 404 when unknown. */
final class MacVendorsHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String mac = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), StandardCharsets.UTF_8);
        String prefix = OuiRegistry.prefix(mac);
        String[] vendor = prefix == null ? null : OuiRegistry.find(prefix);
        if (vendor == null) {
            StubServer.reply(exchange, 404, "application/json", "{\"errors\":{\"detail\":\"Not Found\"}}");
        } else {
            StubServer.reply(exchange, 200, "text/plain; charset=utf-8", vendor[0]);
        }
    }
}
