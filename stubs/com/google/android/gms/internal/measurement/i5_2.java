package com.google.android.gms.internal.measurement;

import java.util.List;

/** Stand-in for Play Billing's SkuDetailsParams.Builder (name and package as the build left them): product ids c, type b. */
public final class i5_2 {
    public List c;
    public String b;

    public i5_2(Object unused) {
    }

    /** build */
    public i5_2 g() {
        return this;
    }
}
