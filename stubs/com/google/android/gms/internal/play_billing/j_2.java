package com.google.android.gms.internal.play_billing;

import java.util.Collections;

/** Stand-in for Play Billing's internal empty ImmutableList (name as the build left it). */
public final class j_2 extends f_2 {
    public static final j_2 e = new j_2();

    private j_2() {
        super(Collections.emptyList());
    }
}
