package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob value (name as the build left it), not rebuilt. */
public class a9_2 {
}
