package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the home router's UPnP, the gateway of the phone (127.0.0.1): an SSDP M-SEARCH sent
 * to it on UDP 1900 for an InternetGatewayDevice (or ssdp:all) gets an answer whose LOCATION is the
 * router's device description on the gateway's address; that description is stubs/router.xml, read
 * anew on each request. Nothing else of UPnP.
 */
public final class UpnpRouter implements HttpHandler {
    static final String DESCRIPTION = "/rootDesc.xml";

    public static void start() throws Exception {
        DatagramSocket socket = TwampReflector.bindUdp(1900);
        Thread thread = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (true) {
                try {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    socket.receive(packet);
                    Matcher st = Pattern.compile("(?im)^ST:\\s*(\\S+)").matcher(new String(buf, 0, packet.getLength(), StandardCharsets.US_ASCII));
                    if (!st.find() || !st.group(1).matches("ssdp:all|urn:schemas-upnp-org:device:InternetGatewayDevice:\\d+")) {
                        continue;
                    }
                    byte[] answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: http://"
                            + socket.getLocalAddress().getHostAddress() + DESCRIPTION + "\r\nST: " + st.group(1)
                            + "\r\nUSN: uuid:upnp-router-1::" + st.group(1) + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                } catch (Exception e) {
                    return;
                }
            }
        }, "upnp-router");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!DESCRIPTION.equals(exchange.getRequestURI().getPath())) {
            StubServer.reply(exchange, 404, "text/plain", "no such description");
            return;
        }
        StubServer.reply(exchange, 200, "text/xml", Files.readAllBytes(Paths.get("stubs/router.xml")));
    }
}
