package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal log-proto builder (name as the build left it): holds the message it builds. */
public final class i0_2 {
    public final Object b;

    i0_2(Object message) {
        this.b = message;
    }

    /** copyOnWrite */
    public void d() {
    }

    /** build */
    public Object b() {
        return b;
    }
}
