package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/** Stand-in for the "my IP" service: answers the caller's own address as JSON {"ip": ...}. */
final class MyIpHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        StubServer.reply(exchange, 200, "application/json", "{\"ip\":\"" + ip + "\"}");
    }
}
