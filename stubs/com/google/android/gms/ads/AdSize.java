package com.google.android.gms.ads;

/** Stand-in for AdMob's AdSize: only the BANNER size. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
