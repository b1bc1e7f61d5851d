package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in server of this machine: the hosts the code names are pointed at 127.0.0.1 by the
 * JVM's hosts file (stubs/hosts); this answers them on ports 80 and 443, each host by the handler
 * registered under its name. The TLS certificate is made by the build (app.tls.dir).
 */
public final class StubServer {
    private static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<>();
    private StubServer() {
    }

    public static synchronized void start() throws Exception {
        // One server per JVM, also when Robolectric loads this class again in another sandbox.
        if (System.getProperty("stub.server.started") != null) {
            return;
        }
        HOSTS.put("api.ipify.org", new MyIpHandler());
        HOSTS.put("settings.alpha-cloud.example", new ConfigHandler());
        HOSTS.put("logger.alpha-cloud.example", new LoggerHandler());
        HOSTS.put("api.maclookup.app", new MacLookupHandler());
        HOSTS.put("api.macvendors.com", new MacVendorsHandler());
        HOSTS.put("ip-api.com", new IpApiHandler());
        HOSTS.put("app-api.alpha-net.example", new ServerListHandler());
        HOSTS.put("video.alpha-net.example", new VideoHandler());
        HOSTS.put("videotest.example", new VideoTestHandler());
        HOSTS.put("127.0.0.1", new UpnpRouter());
        HttpServer http = HttpServer.create();
        HttpsServer https = HttpsServer.create();
        bind(http, 80);
        bind(https, 443);
        https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StubServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        SpeedTestServer.start(tlsContext());
        TwampReflector.start();
        SipPeer.start();
        UpnpRouter.start();
        System.setProperty("stub.server.started", "true");
    }

    /** Binds the port on this machine, waiting while another run on this machine still holds it. */
    private static void bind(HttpServer server, int port) throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                server.bind(new InetSocketAddress("127.0.0.1", port), 50);
                return;
            } catch (java.net.BindException busy) {
                if (attempt == 600) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    private static SSLContext tlsContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("app.tls.dir") + "/server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, password);
        // Robolectric makes Conscrypt the first provider; a SunJSSE server would fail under it.
        SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        HttpHandler handler = HOSTS.get(host);
        try {
            if (handler == null) {
                reply(exchange, 404, "text/plain", "no stand-in for " + host);
            } else {
                handler.handle(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    public static void reply(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        reply(exchange, code, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void reply(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
