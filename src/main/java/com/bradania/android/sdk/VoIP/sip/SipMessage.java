/*
 * Holds a SIP message's headers in a map and renders them as text. A subclass supplies the start
 * line, and the setters and setHeader fill the map. encode writes the start line, each header, a
 * Content-Length and the closing blank line, all separated by CRLF.
 */
package com.bradania.android.sdk.VoIP.sip;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class SipMessage {

    /**
     * Keyed by the exact name given. The fixed setters use upper-case names such as "TO", which
     * parseResponse also produces, so a repeated name overwrites the earlier value.
     */
    private final Map<String, String> headerMap = new HashMap<>();
    private byte[] body = null;

    public abstract String startLine();

    public void setVia(String via) {
        headerMap.put("VIA", via);
    }

    public void setFrom(String from) {
        headerMap.put("FROM", from);
    }

    public void setTo(String to) {
        headerMap.put("TO", to);
    }

    public String getTo() {
        return headerMap.get("TO");
    }

    public String encode() {
        StringBuilder sb = new StringBuilder();
        sb.append(startLine());
        sb.append("\r\n");

        String key;
        // HashMap iteration order is unspecified, so the headers come out in no fixed order.
        for (Map.Entry<String, String> mapItem : headerMap.entrySet()) {
            key = mapItem.getKey();
            sb.append(key);
            sb.append(": ");
            sb.append((String) mapItem.getValue());
            sb.append("\r\n");
        }
        if (this.body != null) {
            sb.append("Content-Length: ");
            sb.append(this.body.length);
            sb.append("\r\n\r\n");
            sb.append(this.body);
        } else {
            sb.append("Content-Length: ");
            sb.append(0);
            sb.append("\r\n\r\n");
        }
        sb.append("\r\n");
        return sb.toString();
    }

    public void setHeader(String name, String value) {
        headerMap.put(name, value);
    }

    @Override
    public String toString() {
        return "SipMessage [headerMap=" + this.headerMap + ", body=" + Arrays.toString(this.body) + "]";
    }
}
