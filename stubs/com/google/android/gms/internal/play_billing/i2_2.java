package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal log proto of an API failure (name as the build left it). */
public final class i2_2 {
    o2_2 result;
    int eventType;

    public static i0_2 q() {
        return new i0_2(new i2_2());
    }

    public static void o(i2_2 message, o2_2 result) {
        message.result = result;
    }

    public static void p(i2_2 message, int eventType) {
        message.eventType = eventType;
    }
}
