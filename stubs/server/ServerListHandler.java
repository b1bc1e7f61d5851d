package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/** Stand-in for the SDK's speed-test server list (GetServers): a JSON array of the speed-test servers running on this machine. */
final class ServerListHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = "[{\"id\":1,\"name\":\"" + SpeedTestServer.HOST + "\",\"host\":\"" + SpeedTestServer.HOST + ":" + SpeedTestServer.port() + "\"}]";
        StubServer.reply(exchange, 200, "application/json", body);
    }
}
