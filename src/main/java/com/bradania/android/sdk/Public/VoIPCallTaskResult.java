package com.bradania.android.sdk.Public;

/** The outcome of one VoIP test call: how the SIP call went and what its RTP stream measured. */
public class VoIPCallTaskResult {
    /** "OK" when the call was answered and its stream came back; else the SIP status that ended it ("BUSY"), "TIMEOUT", "RTP_TIMEOUT" or "ERROR". */
    public String status = "TIMEOUT";
    /**
     * The number of the last INVITE sent; it stays 0 when callAttemptCount is below 1.
     */
    public int attempts;
    /** ms from the answered INVITE to its OK. */
    public long setupTime;
    public int packetsSent;
    /**
     * Counts only echoes whose sequence number was already sent; a duplicated echo counts again.
     */
    public int packetsReceived;
    /** % of the RTP packets sent that did not come back. */
    public double packetLoss;
    /** Mean change between consecutive round-trip times, ms. */
    public double jitter;
    /** Mean round-trip time of the RTP packets, ms. */
    public double latency;
    /**
     * True only when the BYE drew a 200 OK within sipTimeout.
     */
    public boolean byeAnswered;

    @Override
    public String toString() {
        return "VoIPCallTaskResult [status=" + status + ", attempts=" + attempts + ", setupTime=" + setupTime + ", sent=" + packetsSent
                + ", received=" + packetsReceived + ", loss=" + packetLoss + ", jitter=" + jitter + ", latency=" + latency + ", bye=" + byeAnswered + "]";
    }
}
