package com.bradania.android.sdk.data.ping;

import java.util.ArrayList;
import java.util.List;

/** The rounds of one ping: each answered round's time (ms), and how many were sent and answered. */
public class PingResult {
    /**
     * Only answered rounds, so sentPackets minus receivedPackets gives the lost ones.
     */
    public List<Double> pingTimes = new ArrayList<>();
    public int sentPackets;
    public int receivedPackets;
}
