package com.bradania.android.sdk.wifi;

import com.bradania.android.sdk.Public.EDebug;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.locks.LockSupport;

/**
 * Load for the Wi-Fi speed test: sends UDP datagrams of packetSize bytes to the gateway's discard
 * port, one every pingDelay microseconds, and counts the bytes sent until stopped.
 */
public class PingThread extends Thread {
    private static final int DISCARD_PORT = 9;

    private final InetAddress gateway;
    private final int pingDelay;
    private final int packetSize;

    public volatile boolean stopped = false;
    public volatile long transferredBytes = 0;

    public PingThread(InetAddress gateway, int pingDelay, int packetSize) {
        this.gateway = gateway;
        this.pingDelay = pingDelay;
        this.packetSize = packetSize;
        // Daemon, so a thread that is never stopped does not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        // Only the size counts, because the discard port ignores the content.
        byte[] payload = new byte[packetSize];
        try (DatagramSocket socket = new DatagramSocket()) {
            DatagramPacket packet = new DatagramPacket(payload, payload.length, gateway, DISCARD_PORT);
            while (!stopped) {
                socket.send(packet);
                // Counted after send returns, so a send that throws ends the loop and leaves the
                // last good total.
                transferredBytes += packet.getLength();
                // pingDelay is in microseconds: 500 parks for 500,000 ns.
                LockSupport.parkNanos(pingDelay * 1000L);
            }
        } catch (Exception e) {
            EDebug.l(e);
        }
    }
}
