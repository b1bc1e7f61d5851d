package com.google.android.gms.internal.ads;

/** Stand-in for a datatransport payload transformer as AdMob names it (name as the build left it): type only. */
public interface rr1 {
}
