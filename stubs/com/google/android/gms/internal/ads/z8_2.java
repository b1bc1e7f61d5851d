package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob callback (name as the build left it), not rebuilt. */
public interface z8_2 {
    void u(a9_2 value);
}
