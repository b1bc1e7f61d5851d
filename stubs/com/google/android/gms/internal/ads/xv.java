package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob receiver (name as the build left it), not rebuilt: c keeps the value. */
public class xv {
    public a9_2 value;

    public void c(a9_2 value) {
        this.value = value;
    }
}
