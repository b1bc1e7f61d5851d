/*
 * A SIP request whose start line is the method name, the To value and the protocol version, e.g.
 * "INVITE <To> SIP/2.0".
 */
package com.bradania.android.sdk.VoIP.sip;

public class SipRequest extends SipMessage {

    private SipRequest.SipMethod method;

    public SipRequest(SipRequest.SipMethod m) {
        this.method = m;
    }

    public enum SipMethod {
        INVITE,
        ACK,
        BYE;

        private SipMethod() {
        }
    }

    @Override
    public String startLine() {
        // setTo must run before encode; otherwise getTo is null and the line reads "INVITE null
        // SIP/2.0".
        return method.toString() + " " + getTo() + " SIP/2.0";
    }

    @Override
    public String toString() {
        return "SipRequestMessage [type=" + method + ", toString()=" + super.toString() + "]";
    }

}
