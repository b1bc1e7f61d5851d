package com.google.android.gms.internal.measurement;

/**
 * Stand-in for Play Billing's SkuDetailsParams.Builder (name and package as the build left them): product ids c, type b;
 * the same name is datatransport's SchedulerConfig builder (c = configs, b = clock).
 */
public final class i5_2 {
    public Object c;
    public Object b;

    public i5_2(Object unused) {
    }

    /** build */
    public i5_2 g() {
        return this;
    }
}
