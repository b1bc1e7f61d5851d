package com.bradania.android.sdk.net;

import com.bradania.android.sdk.data.ping.PingResult;
import com.bradania.android.sdk.probe.ProbeCommands;

import java.net.InetAddress;

/** The round-trip time to a host. */
public class PingClient {

    /**
     * The mean time (ms) of count echo rounds, timeout seconds each, interval seconds apart; 0 when
     * none is answered.
     */
    public static int measureLatency(String host, int count, int timeout, double interval) {
        try {
            PingResult result = ProbeCommands.probeAddress(host, InetAddress.getByName(host), count, timeout * 1000,
                    count * timeout * 1000, interval * 1000, 128, 56, true, false);
            double sum = 0;
            for (Double time : result.pingTimes) {
                sum += time;
            }
            return result.pingTimes.isEmpty() ? 0 : (int) Math.round(sum / result.pingTimes.size());
        } catch (Exception e) {
            return 0;
        }
    }
}
