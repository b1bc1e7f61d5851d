package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob listener holder (name as the build left it), not rebuilt; body nk1. */
public class v90 extends nk1 {
}
