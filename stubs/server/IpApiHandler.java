package server;

import com.maxmind.geoip.Country;
import com.maxmind.geoip.LookupService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Stand-in for ip-api.com (GET /json/{ip}, or /json for the caller): the country from Debian's
 * geoip-database (the only field its data holds; region, city and ISP stay empty), in ip-api's
 * JSON; private and reserved addresses get ip-api's "fail" reply.
 */
final class IpApiHandler implements HttpHandler {
    static final String FILE = "/usr/share/GeoIP/GeoIP.dat";
    private static LookupService geoip;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = path.startsWith("/json/") ? path.substring("/json/".length())
                : exchange.getRemoteAddress().getAddress().getHostAddress();
        String body;
        if (!query.matches("\\d{1,3}(\\.\\d{1,3}){3}") || !validOctets(query)) {
            body = fail("invalid query", query);
        } else {
            InetAddress address = InetAddress.getByName(query);
            if (address.isSiteLocalAddress()) {
                body = fail("private range", query);
            } else if (address.isLoopbackAddress() || address.isLinkLocalAddress() || address.isAnyLocalAddress()
                    || address.isMulticastAddress() || query.startsWith("0.") || Integer.parseInt(query.split("\\.")[0]) >= 240) {
                body = fail("reserved range", query);
            } else {
                Country country = lookup().getCountry(address);
                boolean known = !"--".equals(country.getCode());
                body = "{\"status\":\"success\",\"country\":" + OuiRegistry.json(known ? country.getName() : "")
                        + ",\"countryCode\":\"" + (known ? country.getCode() : "") + "\",\"regionName\":\"\",\"city\":\"\","
                        + "\"isp\":\"\",\"query\":\"" + query + "\"}";
            }
        }
        StubServer.reply(exchange, 200, "application/json; charset=utf-8", body);
    }

    private static boolean validOctets(String ip) {
        for (String octet : ip.split("\\.")) {
            if (Integer.parseInt(octet) > 255) {
                return false;
            }
        }
        return true;
    }

    private static String fail(String message, String query) {
        return "{\"status\":\"fail\",\"message\":\"" + message + "\",\"query\":" + OuiRegistry.json(query) + "}";
    }

    private static synchronized LookupService lookup() throws IOException {
        if (geoip == null) {
            geoip = new LookupService(FILE, LookupService.GEOIP_MEMORY_CACHE);
        }
        return geoip;
    }
}
