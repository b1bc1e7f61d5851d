/*
 * Measures round-trip time, jitter, loss and reordering of UDP probes against a reflecting server.
 * runTest sends numbered, timestamped packets from one thread while receivePackets collects the
 * echoed sequence numbers and round-trip times on another. Both threads share one DatagramSocket.
 * The caller sleeps for the test window, closes the socket and joins the receiver before reading
 * the lists. The statistics are returned as a string of "|Key=value" fields, or "|ERROR", and kept
 * in lastResult.
 */
package com.bradania.android.sdk.Public;

import com.bradania.android.sdk.download.SseUploadThread;
import com.bradania.android.sdk.net.NetworkUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class PacketLossTwamp {

    /**
     * Cleared at the start of each run and set only when at least one valid reply arrived, so a
     * null value after a run means it produced no statistics.
     */
    public static Result lastResult = null;

    public static class Result {
        public int jitter;
        public double packetLoss;
        public double packetDiscard;
        public int outOfOrder;
        public int ping;
        public List<Long> pingSamples;
    }

    /**
     * The config is a list of key=value items split on a literal '|' through Pattern.quote;
     * unknown keys are ignored and missing ones keep the defaults. For example,
     * "host=srv|packetCount=5|interval=20" sends 5 packets of 44 bytes, 20 ms apart, to port 2112.
     * A bad number makes the whole call return "|ERROR".
     */
    public static String runTest(String config) {
        String host = "";
        int port = 2112;
        int packetCount = 10;
        long interval = 50;
        int packetSize = 44;
        try {

            for (String param : config.split(Pattern.quote("|"))) {
                if (param.startsWith("host=")) {
                    host = param.substring("host=".length());
                } else if (param.startsWith("port=")) {
                    port = Integer.parseInt(param.substring("port=".length()));
                } else if (param.startsWith("packetCount=")) {
                    packetCount = Integer.parseInt(param.substring("packetCount=".length()));
                } else if (param.startsWith("interval=")) {
                    interval = Long.parseLong(param.substring("interval=".length()));
                }
            }
            return runTest(host, packetCount, port, interval, packetSize);
        } catch (Exception e) {
            return "|ERROR";
        }
    }

    public static String runTest(
            String host, Integer packetCount, Integer port, Long interval, int packetSize) {

        String out = "";

        try {
            lastResult = null;
            final long startTime = System.currentTimeMillis();
            // The window is the sending time plus one second for late replies: 10 packets at 50 ms
            // give 1500 ms.
            final long testDuration = (interval * packetCount + 1000);
            final String server = host;
            final AtomicInteger packTransferred = new AtomicInteger();
            final AtomicInteger packReceived = new AtomicInteger();
            // These plain lists are written only by the receive thread; the caller reads them
            // after join, which makes those writes visible to it.
            final List<Integer> seqList = new ArrayList<>();
            final List<Long> ptimeList = new ArrayList<>();

            InetAddress serverAddress = InetAddress.getByName(server);
            DatagramSocket udpSocket = new DatagramSocket();

            Thread sendThread = new Thread(() -> {

                for (int i = 0; i < packetCount; i++) {

                    // 26 of the packetSize characters go to the header: "TWAMPv1|" (8), a
                    // three-digit sequence and bar (4), and a 13-digit millisecond time and bar
                    // (14). The rest is random padding, 18 characters with the default size of 44.
                    // The receiver reads fields 1 and 2 of each reply as sequence and send time.
                    String msg = "TWAMPv1|" + String.format("%03d", i) + "|" + System.currentTimeMillis() + "|" +
                            SseUploadThread.randomString(packetSize - 26);

                    byte[] b = msg.getBytes();
                    DatagramPacket request = new DatagramPacket(b, b.length, serverAddress, port);

                    try {
                        udpSocket.send(request);
                        packTransferred.getAndIncrement();

                        // A packet counts as sent only after send returns; if send throws, the
                        // error is logged, the count is not raised and the next packet follows
                        // without the pause.
                        NetworkUtils.sleep(interval);
                    } catch (Exception e) {
                        EDebug.l(e);
                    }

                }
            });
            sendThread.start();
            Thread receiveThread = new Thread(() -> receivePackets(startTime, testDuration, udpSocket, packReceived, seqList, ptimeList));
            receiveThread.start();

            // The caller blocks for the whole window whatever the reply count. Closing the socket
            // then ends the receive thread's last receive, so no late reply joins the lists below.
            Thread.sleep(testDuration);
            udpSocket.close();
            receiveThread.join();

            if (packReceived.get() > 0) {

                out += "|PacketsSend=" + packTransferred.get();

                double packetLoss = 0.0;
                // Loss is the gap between sent and received as a percentage of sent, capped at
                // 100: 10 sent and 8 received give 20.0.
                packetLoss = (Math.min(Math.abs((double) packTransferred.get() - packReceived.get()) * 100 / packTransferred.get(), 100));
                out += "|PacketLoss=" + packetLoss;

                int packetLossCount = Math.abs(packTransferred.get() - packReceived.get());
                out += "|PacketLossCount=" + packetLossCount;
                String rttString = "";
                for (Long rtt : ptimeList) {
                    rttString += rtt + ":";
                }
                out += "|RTT=" + rttString;

                long jitter = 0;
                int jitterCount = 0;
                long previous = -1;
                // Jitter is the mean absolute change between consecutive round-trip times in
                // arrival order, with integer division: times 20, 25, 21 give (5 + 4) / 2 = 4.
                for (Long rtt : ptimeList) {
                    if (previous > 0) {
                        jitter = jitter + Math.abs(rtt - previous);
                        jitterCount++;
                    }
                    previous = rtt;
                }
                jitter = jitterCount > 0 ? (int) ((jitter / jitterCount) * 1.0) : 0;
                out += "|Jitter=" + jitter;

                int maxSequence = 0;
                int expected = 0;
                int outOfOrderCount = 0;
                int sequentialCount = 0;
                int minSequence = 0;
                // Sequences are walked in arrival order against an expected counter starting at 0.
                // Each mismatch counts once and restarts the run at that sequence, and runs longer
                // than one set the shortest and longest in-order stretch. Arrivals 0, 1, 3, 4 with
                // 2 lost give one mismatch and two runs of 2, so MinSequential and MaxSequential
                // are both 2, and the reported out-of-order count is 1 - 1 = 0.
                for (Integer seq : seqList) {

                    if (seq != expected) {
                        outOfOrderCount++;
                        if (sequentialCount > 1) {
                            minSequence = minSequence != 0 ? Math.min(sequentialCount, minSequence) : sequentialCount;
                        }
                        sequentialCount = 1;
                        expected = seq;
                    } else {
                        sequentialCount++;
                    }
                    expected++;
                    maxSequence = Math.max(sequentialCount, maxSequence);
                }

                // The run still open at the end of the list is counted here as well.
                if (sequentialCount > 1) {
                    minSequence = minSequence != 0 ? Math.min(sequentialCount, minSequence) : sequentialCount;
                }

                // Gaps caused by lost packets are not counted as reordering in the report.
                int reportedOutOfOrder = outOfOrderCount - packetLossCount;
                reportedOutOfOrder = reportedOutOfOrder < 0 ? 0 : reportedOutOfOrder;
                out += "|OutOfOrderCount=" + reportedOutOfOrder;
                out += "|MinSequential=" + minSequence;
                out += "|MaxSequential=" + maxSequence;

                double average = 0d;
                long min = ptimeList.get(0);
                long max = ptimeList.get(0);
                long total = 0;

                for (Long l : ptimeList) {
                    total += l;

                    if (l < min) {
                        min = l;
                    }
                    if (l > max) {
                        max = l;
                    }
                }
                average = ((double) total / ptimeList.size());

                out += "|min=" + min;
                out += "|max=" + max;
                out += "|avg=" + NetworkUtils.roundValue(average, 2);

                double packetDiscard = 0.0;
                // Discard adds lost and reordered packets over packets sent: 10 sent, 1 lost and 1
                // reordered give 20.0.
                packetDiscard = ((packetLossCount + reportedOutOfOrder) * 100) / (double) packTransferred.get();
                out += "|PacketDiscard=" + packetDiscard;

                lastResult = new Result();
                lastResult.jitter = (int) jitter;
                lastResult.packetLoss = packetLoss;
                lastResult.packetDiscard = packetDiscard;
                // lastResult keeps the raw mismatch count, before lost packets are subtracted,
                // while the string carries the reduced value; ping is the smallest round-trip
                // time.
                lastResult.outOfOrder = outOfOrderCount;
                lastResult.ping = (int) min;
                lastResult.pingSamples = new ArrayList<>();
                lastResult.pingSamples.addAll(ptimeList);
            } else {
                out = "|ERROR";
            }

            udpSocket.close();
        } catch (Exception ex) {
            EDebug.l(ex.toString());
            out = "|ERROR";
        }

        return out;
    }

    public static void receivePackets(
            long startTime,
            long testDuration,
            DatagramSocket udpSocket,
            AtomicInteger packReceived,
            List<Integer> seqList,
            List<Long> ptimeList
    ) {
        receiveLoop(startTime, testDuration, udpSocket, packReceived, seqList, ptimeList);
    }

    private static void receiveLoop(
            long startTime, long testDuration,
            DatagramSocket udpSocket,
            AtomicInteger packReceived,
            List<Integer> seqList,
            List<Long> ptimeList) {

        try {

            // Each receive blocks until a reply arrives or the socket is closed. Any failure,
            // including the one raised by that close or by a malformed reply, is ignored, and the
            // loop checks the window again.
            while (System.currentTimeMillis() - startTime < testDuration) {

                // Replies longer than the 2048-byte buffer are cut to its size, and the text is
                // decoded with the platform default charset.
                byte[] buf = new byte[2048];
                DatagramPacket rec_packet = new DatagramPacket(buf, buf.length);

                try {
                    udpSocket.receive(rec_packet);

                    int dataSize = rec_packet.getLength();
                    String[] receivedMsg = new String(buf, 0, dataSize).split("\\|");

                    long timeReceive = System.currentTimeMillis();
                    long timeSend = Long.parseLong(receivedMsg[2]);
                    long time = timeReceive - timeSend;

                    // Replies whose round trip is not between 1 and 9999 ms are dropped without
                    // being counted, for example one stamped more than ten seconds ago.
                    if (time <= 0 || time >= 10000) {
                        continue;
                    }

                    packReceived.getAndIncrement();

                    seqList.add(Integer.parseInt(receivedMsg[1]));
                    ptimeList.add(time);
                } catch (Exception ignore) {
                }
            }
        } catch (Exception ignore) {
        }
    }
}
