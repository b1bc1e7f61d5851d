package app.ads;

import java.util.regex.Pattern;

public final class SignalResponseHandler {

    public Object owner;
    public Object context;
    public Object input;
    public Object buffer;
    public Object slot;
    /**
     * Event-stream parser state: buffer gathers data lines and slot holds the event name,
     * defaulting to "message".
     */
    public SignalResponseHandler(aa.a_2 clientEvents, eb.l_2 source) {
        owner = clientEvents;
        // Retry values must be all digits, so negatives and signs are rejected before parseLong.
        context = Pattern.compile("^[\\d]+$");
        buffer = new StringBuilder();
        slot = "message";
        input = source;
    }
    public final void processField(String typeId, String str) {
        if ("data".equals(typeId)) {
            ((StringBuilder) buffer).append(str).append('\n');
        } else if ("id".equals(typeId)) {
            ((aa.a_2) owner).g = str;
        } else if ("event".equals(typeId)) {
            slot = str;
        } else if ("retry".equals(typeId) && ((Pattern) context).matcher(str).matches()) {
            // Only digit strings reach here, but values above Long.MAX_VALUE still make parseLong
            // throw.
            long longValue = Long.parseLong(str);
            // The listener may veto the new retry delay; f changes only when it returns true.
            if (((aa.a_2) owner).a.onRetryTime((aa.a_2) owner, longValue)) {
                ((aa.a_2) owner).f = longValue;
            }
        }
    }
    // Handles one line of the event stream; a null or empty line dispatches the collected data.
    public final void parseLine(String str) {
        if (str != null && !str.isEmpty()) {
            // Code 58 is ':'; index 0 marks a comment line, -1 a field with no value.
            int typeCode = str.indexOf(58);
            if (typeCode == 0) {
                aa.a_2 clientEvents1 = (aa.a_2) owner;
                clientEvents1.a.onComment(clientEvents1, str.substring(1).trim());
            } else {
                String key1;
                String processedData1;
                if (typeCode != -1) {
                    key1 = str.substring(0, typeCode);
                    int flagMask = typeCode + 1;
                    if (flagMask < str.length()) {
                        // One leading space after the colon is dropped: "data: x" yields "x",
                        // "data:  x" yields " x".
                        if (str.charAt(flagMask) == ' ') {
                            flagMask++;
                        }
                        processedData1 = str.substring(flagMask);
                    } else {
                        processedData1 = "";
                    }
                } else {
                    key1 = str;
                    processedData1 = "";
                }
                processField(key1, processedData1);
            }
            return;
        }
        if (((StringBuilder) buffer).length() != 0) {
            String processedData1 = ((StringBuilder) buffer).toString();
            // Each data line added a newline; only the trailing one is removed, so "a\nb\n"
            // becomes "a\nb".
            processedData1 = processedData1.endsWith("\n") ? processedData1.substring(0, processedData1.length() - 1) : processedData1;
            aa.a_2 socketManager = (aa.a_2) owner;
            socketManager.a.onMessage(socketManager, socketManager.g, (String) slot, processedData1);
            StringBuilder container = (StringBuilder) buffer;
            // After dispatch the buffer and event name reset so the next event starts clean.
            container.setLength(0);
            slot = "message";
        }
    }
}
