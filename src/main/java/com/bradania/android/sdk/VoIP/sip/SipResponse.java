package com.bradania.android.sdk.VoIP.sip;

public class SipResponse extends SipMessage {

    private final SipStatus status;

    public SipResponse(SipStatus status) {
        this.status = status;
    }

    /** The statuses of a test call; each name is the first word of its reason phrase, upper-cased, as SipMessageFactory compares it. */
    public enum SipStatus {
        TRYING(100, "Trying"),
        RINGING(180, "Ringing"),
        OK(200, "OK"),
        BUSY(486, "Busy Here");

        public final int code;
        public final String phrase;

        SipStatus(int code, String phrase) {
            this.code = code;
            this.phrase = phrase;
        }

        /**
         * Null for any other code, e.g. 183 or 404.
         */
        public static SipStatus fromCode(int code) {
            for (SipStatus status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return null;
        }
    }

    public SipStatus getStatus() {
        return status;
    }

    @Override
    public String startLine() {
        // For example "SIP/2.0 486 Busy Here".
        return "SIP/2.0 " + status.code + " " + status.phrase;
    }
}
