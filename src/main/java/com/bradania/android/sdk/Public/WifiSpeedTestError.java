package com.bradania.android.sdk.Public;

/** An error or warning of the Wi-Fi speed test, by code; the message is the one given, else the code's own. */
public class WifiSpeedTestError {
    /**
     * Indexed by code. Code 0 never reads its slot, since getMessage maps it to "Error 0".
     */
    private static final String[] MESSAGES = {"", "No samples", "No connection", "Exception", "Interrupted",
            "Unstable Wi-Fi", "Slow Wi-Fi", "Congested Wi-Fi"};

    private final int code;
    private final String message;

    public WifiSpeedTestError(int code) {
        this(code, null);
    }

    public WifiSpeedTestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        if (message != null) {
            return message;
        }
        // Zero, negative codes and codes past the table (8 and up) read as "Error <code>", e.g.
        // "Error 9".
        return code > 0 && code < MESSAGES.length ? MESSAGES[code] : "Error " + code;
    }
}
