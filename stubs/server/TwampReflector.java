package server;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for a TWAMP reflector (UDP, as PacketLossTwamp uses it): each datagram goes back to its
 * sender unchanged after a link delay of 2-7 ms (a reflector is across a network; the client counts a
 * round trip of 0 ms as none). Port 2112 is a clean path; port 2113 is a lossy one that drops every
 * third datagram.
 */
public final class TwampReflector {
    private TwampReflector() {
    }

    public static void start() throws Exception {
        reflect(bindUdp(2112), 0);
        reflect(bindUdp(2113), 3);
    }

    /** A UDP socket on this machine, waiting while another run on this machine still holds the port. */
    static DatagramSocket bindUdp(int port) throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                return new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
            } catch (SocketException busy) {
                if (attempt == 600) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    private static void reflect(DatagramSocket socket, int dropEvery) {
        Thread thread = new Thread(() -> {
            byte[] buf = new byte[2048];
            for (long count = 1; ; count++) {
                try {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    socket.receive(packet);
                    if (dropEvery > 0 && count % dropEvery == 0) {
                        continue;
                    }
                    Thread.sleep(ThreadLocalRandom.current().nextInt(2, 8));
                    socket.send(packet);
                } catch (Exception e) {
                    return;
                }
            }
        }, "twamp-reflector");
        thread.setDaemon(true);
        thread.start();
    }
}
