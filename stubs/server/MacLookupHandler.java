package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/** Stand-in for api.maclookup.app (GET /v2/macs/{mac}): the vendor of the MAC's prefix from the IEEE registry, in maclookup's v2 JSON. */
final class MacLookupHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String prefix = path.startsWith("/v2/macs/") ? OuiRegistry.prefix(path.substring("/v2/macs/".length())) : null;
        if (prefix == null) {
            StubServer.reply(exchange, 400, "application/json", "{\"success\":false,\"error\":\"Invalid MAC or OUI address\"}");
            return;
        }
        String[] vendor = OuiRegistry.find(prefix);
        boolean random = (Integer.parseInt(prefix.substring(0, 2), 16) & 2) != 0;
        String body = vendor == null
                ? "{\"success\":true,\"found\":false,\"macPrefix\":\"\",\"company\":\"\",\"address\":\"\",\"blockStart\":\"\","
                + "\"blockEnd\":\"\",\"blockSize\":0,\"blockType\":\"\",\"isRand\":" + random + ",\"isPrivate\":false}"
                : "{\"success\":true,\"found\":true,\"macPrefix\":\"" + prefix + "\",\"company\":" + OuiRegistry.json(vendor[0])
                + ",\"address\":" + OuiRegistry.json(vendor[1]) + ",\"blockStart\":\"" + prefix + "000000\",\"blockEnd\":\"" + prefix
                + "FFFFFF\",\"blockSize\":16777215,\"blockType\":\"MA-L\",\"isRand\":" + random + ",\"isPrivate\":false}";
        StubServer.reply(exchange, 200, "application/json", body);
    }
}
