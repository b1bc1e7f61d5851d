package com.bradania.android.sdk.Public;

/** The RTP payload type of the VoIP test call's stream (RFC 3551 numbers). */
public enum PayloadType {
    /**
     * Written into the RTP header's second byte, masked to seven bits.
     */
    G723_2(4);

    private final int value;

    PayloadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
