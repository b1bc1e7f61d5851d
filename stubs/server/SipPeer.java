package server;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the far end of the SDK's VoIP test call, one line as a SIP phone server has it:
 * SIP over UDP on 5060 answers an INVITE with 100 Trying, 180 Ringing and, after a short ring,
 * 200 OK, or with 486 Busy Here while another caller holds the line; a BYE from the caller is
 * answered 200 OK and frees the line (so does 30 s without packets from the call). RTP on 5004 goes
 * back to its sender, as an echo line does. Responses carry the request's Via, From and To.
 */
public final class SipPeer {
    private static SocketAddress caller;
    private static long lastActivity;

    private SipPeer() {
    }

    public static void start() throws Exception {
        DatagramSocket sip = TwampReflector.bindUdp(5060);
        DatagramSocket rtp = TwampReflector.bindUdp(5004);
        daemon("sip-peer", () -> {
            byte[] buf = new byte[4096];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                sip.receive(packet);
                String request = new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8);
                handle(sip, packet.getSocketAddress(), request);
            }
        });
        daemon("rtp-echo", () -> {
            byte[] buf = new byte[2048];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                rtp.receive(packet);
                touch();
                rtp.send(packet);
            }
        });
    }

    private static synchronized void touch() {
        lastActivity = System.currentTimeMillis();
    }

    private static synchronized boolean take(SocketAddress from) {
        if (caller != null && !caller.equals(from) && System.currentTimeMillis() - lastActivity < 30000) {
            return false;
        }
        caller = from;
        lastActivity = System.currentTimeMillis();
        return true;
    }

    private static synchronized boolean release(SocketAddress from) {
        if (!from.equals(caller)) {
            return false;
        }
        caller = null;
        return true;
    }

    private static void handle(DatagramSocket sip, SocketAddress from, String request) throws Exception {
        String[] lines = request.split("\n");
        String method = lines[0].trim().split(" ")[0];
        StringBuilder headers = new StringBuilder();
        for (String line : lines) {
            String name = line.contains(":") ? line.substring(0, line.indexOf(':')).trim().toUpperCase() : "";
            if (name.equals("VIA") || name.equals("FROM") || name.equals("TO")) {
                headers.append(line.trim()).append("\r\n");
            }
        }
        if (method.equals("INVITE")) {
            if (!take(from)) {
                send(sip, from, "486 Busy Here", headers);
                return;
            }
            send(sip, from, "100 Trying", headers);
            send(sip, from, "180 Ringing", headers);
            Thread.sleep(200);
            send(sip, from, "200 OK", headers);
        } else if (method.equals("BYE")) {
            send(sip, from, release(from) ? "200 OK" : "481 Call/Transaction Does Not Exist", headers);
        } else if (method.equals("ACK")) {
            touch();
        }
    }

    private static void send(DatagramSocket sip, SocketAddress to, String status, StringBuilder headers) throws Exception {
        byte[] data = ("SIP/2.0 " + status + "\r\n" + headers + "Content-Length: 0\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        sip.send(new DatagramPacket(data, data.length, to));
    }

    interface Loop {
        void run() throws Exception;
    }

    private static void daemon(String name, Loop loop) {
        Thread thread = new Thread(() -> {
            try {
                loop.run();
            } catch (Exception e) {
                System.err.println(name + " stopped: " + e);
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }
}
