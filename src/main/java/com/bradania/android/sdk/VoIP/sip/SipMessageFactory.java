/*
 * Builds outgoing INVITE and BYE requests and parses response text into a SipResponse. Parsing
 * checks the status line first and returns null on any mismatch. It then copies each "Name: value"
 * line into the response's header map with the name upper-cased, so getTo and the other fixed keys
 * find it.
 */
package com.bradania.android.sdk.VoIP.sip;

import com.bradania.android.sdk.Public.EDebug;

import java.util.Locale;

public class SipMessageFactory {

    /**
     * From, To and Via are stored as given; To also becomes the request target in the start line.
     */
    public static SipRequest createInvite(String from, String to, String via) {
        SipRequest request = new SipRequest(SipRequest.SipMethod.INVITE);
        request.setFrom(from);
        request.setTo(to);
        request.setVia(via);
        return request;
    }

    public static SipResponse parseResponse(String response) {
        SipResponse out = null;
        if (response != null) {
            if (response.length() != 0) {
                // Splitting on "\n" leaves a trailing '\r' on CRLF lines: the start line and the
                // header values are trimmed.
                String[] data = response.split("\n");
                String generalInfoLine = data[0].trim();
                String[] generalInfoElems = generalInfoLine.split(" ");
                // A status line needs at least a version, a code and one phrase word, e.g.
                // "SIP/2.0 200 OK". Only the third token is compared, so a multi-word phrase is
                // matched on its first word.
                if (generalInfoElems.length < 3) {
                    return out;
                }
                SipResponse.SipStatus sipStatus;
                // A non-numeric code throws NumberFormatException, which is an
                // IllegalArgumentException, so it lands in the catch and yields null.
                try {
                    int code = Integer.parseInt(generalInfoElems[1].toUpperCase(Locale.US));
                    String phrase = generalInfoElems[2].toUpperCase(Locale.US);
                    sipStatus = SipResponse.SipStatus.fromCode(code);
                    if (phrase == null || sipStatus == null) return out;
                    // The phrase word is upper-cased before being compared with the status's
                    // string form, so "Ringing" is compared as "RINGING".
                    if (!phrase.equals(sipStatus.toString())) return out;
                } catch (IllegalArgumentException e) {
                    return out;
                }
                out = new SipResponse(sipStatus);

                if (data.length > 1) {
                    for (int i = 1; i < data.length; i++) {
                        int colonPos = data[i].indexOf(":");
                        // colonPos > 0 skips lines with no colon or a leading colon, including the
                        // blank separator line. The name keeps any surrounding spaces; only the
                        // value is trimmed. A repeated name keeps its last value.
                        if (colonPos > 0) {
                            try {
                                out.setHeader(
                                        data[i].substring(0, colonPos).toUpperCase(Locale.US),
                                        data[i].substring(colonPos + 1).trim()
                                );
                            } catch (Exception e) {
                                EDebug.l(e);
                            }
                        }
                    }
                }
            }
        }

        return out;
    }

    public static SipRequest createBye(String from, String to, String via) {
        SipRequest request = new SipRequest(SipRequest.SipMethod.BYE);
        request.setFrom(from);
        request.setTo(to);
        request.setVia(via);
        return request;
    }
}
