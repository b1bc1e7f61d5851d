package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob merged message holder (name as the build left it), not rebuilt. */
public class q80 {
    public final String message;
    public final int kind;

    public q80(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }
}
