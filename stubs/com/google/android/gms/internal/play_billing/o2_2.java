package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal log proto of a billing result (name as the build left it). */
public final class o2_2 {
    int code;
    String name;
    int responseCode;
    String debugMessage;

    public static i0_2 r() {
        return new i0_2(new o2_2());
    }

    public static void n(o2_2 message, int code) {
        message.code = code;
    }

    public static void o(o2_2 message, String name) {
        message.name = name;
    }

    public static void p(o2_2 message, String debugMessage) {
        message.debugMessage = debugMessage;
    }

    public static void q(o2_2 message, int responseCode) {
        message.responseCode = responseCode;
    }
}
