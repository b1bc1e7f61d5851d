package com.bradania.android.sdk.VoIP;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.Public.VoIPCallTaskResult;
import com.bradania.android.sdk.VoIP.sip.RandomText;
import com.bradania.android.sdk.VoIP.sip.SipMessage;
import com.bradania.android.sdk.VoIP.sip.SipMessageFactory;
import com.bradania.android.sdk.VoIP.sip.SipRequest;
import com.bradania.android.sdk.VoIP.sip.SipResponse;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * One VoIP test call to serverIP: SIP over UDP (port 5060) as SipMessageFactory writes and reads it
 * (INVITE, then TRYING/RINGING/OK or BUSY, ACK, BYE), and between them, for the call's duration, an
 * RTP stream of the payload type (one G.723.1 frame every 30 ms) to the server's RTP port (5004: the
 * messages carry no SDP), which the far end sends back. Loss, jitter and round-trip time come from
 * the returned packets. Progress: 5 TRYING, 10 RINGING, 15 answered, up to 95 with the stream, 100 done.
 */
public class VoIPCall {
    public static final int SIP_PORT = 5060;
    public static final int RTP_PORT = 5004;
    /**
     * 24 bytes every 30 ms is 6.4 kb/s of payload before the 12-byte RTP header.
     */
    private static final int FRAME_MS = 30;
    private static final int FRAME_BYTES = 24;

    public interface VoIPCallListener {
        void onProgress(int progress);

        void onResult(VoIPCallTaskResult result);
    }

    private final String serverIP;
    private final int callAttemptCount;
    private final int callDuration;
    private final int payloadType;
    private final int sipTimeout;
    private final int rtpTimeout;
    private final VoIPCallListener listener;

    /** callDuration, sipTimeout and rtpTimeout in seconds. */
    public VoIPCall(String serverIP, int callAttemptCount, int callDuration, int payloadType, int sipTimeout, int rtpTimeout,
                    VoIPCallListener listener) {
        this.serverIP = serverIP;
        this.callAttemptCount = callAttemptCount;
        this.callDuration = callDuration;
        this.payloadType = payloadType;
        this.sipTimeout = sipTimeout;
        this.rtpTimeout = rtpTimeout;
        this.listener = listener;
    }

    /** Places the call on this thread; the result also goes to the listener. */
    public VoIPCallTaskResult call() {
        VoIPCallTaskResult result = new VoIPCallTaskResult();
        // Both sockets close on every exit, the exception path included.
        try (DatagramSocket sip = new DatagramSocket(); DatagramSocket rtp = new DatagramSocket()) {
            InetAddress server = InetAddress.getByName(serverIP);
            // Once connected, the socket only takes datagrams from the server's SIP port and sends
            // without naming an address.
            sip.connect(server, SIP_PORT);
            // Seconds to ms. A sipTimeout of 0 means no timeout, so receive blocks until a
            // response comes.
            sip.setSoTimeout(sipTimeout * 1000);
            String local = sip.getLocalAddress().getHostAddress();
            String from = "<sip:probe@" + local + ">";
            String to = "sip:echo@" + serverIP;
            String via = "SIP/2.0/UDP " + local + ":" + sip.getLocalPort();

            boolean answered = false;
            // A callAttemptCount below 1 sends nothing, leaving status "TIMEOUT" and attempts 0.
            for (int attempt = 1; attempt <= callAttemptCount && !answered; attempt++) {
                result.attempts = attempt;
                long start = System.currentTimeMillis();
                send(sip, SipMessageFactory.createInvite(from, to, via));
                SipResponse response;
                // A null response (sipTimeout passed) ends this attempt, and the next INVITE goes
                // out if attempts remain.
                while (!answered && (response = receive(sip)) != null) {
                    SipResponse.SipStatus status = response.getStatus();
                    // Each response overwrites the status, so the last one received stands.
                    result.status = status.toString();
                    if (status == SipResponse.SipStatus.TRYING) {
                        progress(5);
                    } else if (status == SipResponse.SipStatus.RINGING) {
                        progress(10);
                    } else if (status == SipResponse.SipStatus.OK) {
                        answered = true;
                        // Measured from this attempt's INVITE, not the first one's.
                        result.setupTime = System.currentTimeMillis() - start;
                    } else {
                        // BUSY or any other non-provisional status ends this attempt and moves to
                        // the next INVITE.
                        break;
                    }
                }
            }
            if (answered) {
                progress(15);
                SipRequest ack = new SipRequest(SipRequest.SipMethod.ACK);
                ack.setFrom(from);
                ack.setTo(to);
                ack.setVia(via);
                send(sip, ack);

                // The messages carry no SDP, so the RTP port is the fixed 5004.
                rtp.connect(server, RTP_PORT);
                // Bounds each receive of the receiver thread. After rtpTimeout of silence the
                // receiver ends and join returns.
                rtp.setSoTimeout(rtpTimeout * 1000);
                stream(rtp, result);
                // Any echo at all keeps "OK"; loss alone never changes the status.
                if (result.packetsReceived == 0) {
                    result.status = "RTP_TIMEOUT";
                }

                // The BYE is sent even when no RTP came back.
                send(sip, SipMessageFactory.createBye(from, to, via));
                SipResponse response = receive(sip);
                result.byeAnswered = response != null && response.getStatus() == SipResponse.SipStatus.OK;
            }
        } catch (Exception e) {
            EDebug.l(e);
            result.status = "ERROR";
        }
        // Reached on every path, so the listener always gets 100 and a result.
        progress(100);
        if (listener != null) {
            listener.onResult(result);
        }
        return result;
    }

    /** Sends the frames in time while a second thread takes back the echoed ones, until all are back or rtpTimeout passes. */
    private void stream(DatagramSocket rtp, VoIPCallTaskResult result) throws Exception {
        // For example, callDuration 10 s gives 10000 / 30 = 333 frames, and 0 s still gives 1. The
        // sequence number is 16 bits, so matching holds for at most 65536 frames (callDuration up
        // to 1966 s).
        final int frames = Math.max(1, callDuration * 1000 / FRAME_MS);
        // A zero entry means not yet sent; the receiver skips echoes for those.
        final long[] sentAt = new long[frames];
        // Only the receiver thread writes this. join() makes its writes visible before the totals
        // are read.
        final double[] stats = new double[3]; // sum of RTTs, sum of RTT changes, last RTT
        Thread receiver = new Thread(() -> {
            byte[] buf = new byte[2048];
            try {
                // Stops once as many echoes are counted as frames exist; otherwise ends when a
                // receive times out.
                while (result.packetsReceived < frames) {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    rtp.receive(packet);
                    // Reading bytes 2 and 3 before the length check stays in bounds, since buf
                    // holds 2048 bytes, and short packets are dropped next.
                    int seq = ((buf[2] & 0xff) << 8) | (buf[3] & 0xff);
                    if (packet.getLength() < 12 || seq >= frames || sentAt[seq] == 0) {
                        continue;
                    }
                    // ns to ms, e.g. 45,000,000 ns gives 45.0.
                    double rtt = (System.nanoTime() - sentAt[seq]) / 1e6;
                    // The first echo has no previous RTT, so jitter divides by received minus one.
                    if (result.packetsReceived > 0) {
                        stats[1] += Math.abs(rtt - stats[2]);
                    }
                    stats[0] += rtt;
                    stats[2] = rtt;
                    result.packetsReceived++;
                }
            } catch (Exception e) {
                EDebug.l(e);
            }
        });
        receiver.start();

        Random random = new Random();
        // A new random SSRC for each call.
        int ssrc = random.nextInt();
        long start = System.currentTimeMillis();
        for (int i = 0; i < frames; i++) {
            // US-ASCII writes one byte per char.
            byte[] payload = RandomText.randomText(FRAME_BYTES, FRAME_BYTES).getBytes(StandardCharsets.US_ASCII);
            byte[] packet = new byte[12 + payload.length];
            // RTP version 2, with no padding, extension or CSRC.
            packet[0] = (byte) 0x80;
            // The mask keeps the marker bit clear.
            packet[1] = (byte) (payloadType & 0x7f);
            packet[2] = (byte) (i >> 8);
            packet[3] = (byte) i;
            // 8 kHz clock: 240 ticks per 30 ms frame, so frame 3 carries 720.
            int timestamp = i * FRAME_MS * 8;
            // Big-endian timestamp into bytes 4-7 and SSRC into bytes 8-11.
            for (int b = 0; b < 4; b++) {
                packet[4 + b] = (byte) (timestamp >> (24 - 8 * b));
                packet[8 + b] = (byte) (ssrc >> (24 - 8 * b));
            }
            System.arraycopy(payload, 0, packet, 12, payload.length);
            // Set before sending so that a fast echo never finds 0 and gets dropped.
            sentAt[i] = System.nanoTime();
            rtp.send(new DatagramPacket(packet, packet.length));
            result.packetsSent++;
            // Integer division: with 333 frames, the first frame gives 15 and the last gives 95.
            progress(15 + 80 * (i + 1) / frames);
            // Paced from start, not from the last send, so delays do not add up; a late frame
            // sends the next one at once.
            long wait = start + (long) (i + 1) * FRAME_MS - System.currentTimeMillis();
            if (wait > 0) {
                Thread.sleep(wait);
            }
        }
        receiver.join();

        // packetsSent is at least 1, since frames is at least 1. For example, 333 sent and 330
        // back gives 0.9%.
        result.packetLoss = 100.0 * (result.packetsSent - result.packetsReceived) / result.packetsSent;
        if (result.packetsReceived > 0) {
            result.latency = stats[0] / result.packetsReceived;
            // For example, RTTs 40, 44 and 41 give latency 41.67 and jitter (4 + 3) / 2 = 3.5.
            result.jitter = result.packetsReceived > 1 ? stats[1] / (result.packetsReceived - 1) : 0;
        }
    }

    private void progress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    private static void send(DatagramSocket socket, SipMessage message) throws Exception {
        byte[] data = message.encode().getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length));
    }

    /** The next SIP response the server sends, or null when none comes within sipTimeout. */
    private static SipResponse receive(DatagramSocket socket) throws Exception {
        // A datagram longer than 4096 bytes is cut to the buffer's length.
        byte[] buf = new byte[4096];
        // Datagrams parseResponse rejects are skipped. Each new receive gets the full sipTimeout,
        // so stray packets lengthen the wait.
        while (true) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                return null;
            }
            SipResponse response = SipMessageFactory.parseResponse(new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8));
            if (response != null) {
                return response;
            }
        }
    }
}
