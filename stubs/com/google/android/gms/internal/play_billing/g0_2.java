package com.google.android.gms.internal.play_billing;

/** Stand-in for a Play Billing suspend call (name as the build left it), not rebuilt: finishes at once with Unit. */
public final class g0_2 {
    private g0_2() {
    }

    public static Object d(Object argument, ja.e_2 continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
