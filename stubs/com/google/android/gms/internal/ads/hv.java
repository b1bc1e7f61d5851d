package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob request parcel (name as the build left it): type only. */
public final class hv {
}
