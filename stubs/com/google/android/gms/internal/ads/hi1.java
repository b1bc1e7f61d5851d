package com.google.android.gms.internal.ads;

import kotlin.ResultKt;

/** Stand-in for Kotlin's throwOnFailure (name as the build left it): hands on to kotlin-stdlib. */
public final class hi1 {
    private hi1() {
    }

    public static void N(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
