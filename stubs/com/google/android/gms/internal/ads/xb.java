package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob internal wrapping a wb (name as the build left it), plain. */
public final class xb {
    public final wb store;

    public xb(wb store) {
        this.store = store;
    }
}
