package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob merged result holder (name as the build left it), not rebuilt. */
public class k00 {
    public final int kind;
    public final Object value;

    public k00(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
