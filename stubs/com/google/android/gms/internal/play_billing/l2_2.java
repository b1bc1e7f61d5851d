package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal log proto of an API success (name as the build left it). */
public final class l2_2 {
    int eventType;

    public static i0_2 o() {
        return new i0_2(new l2_2());
    }

    public static void n(l2_2 message, int eventType) {
        message.eventType = eventType;
    }
}
