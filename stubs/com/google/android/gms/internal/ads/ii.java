package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's flag table (name as the build left it), plain: the flags the merged classes read, all off. */
public final class ii {
    public static final ei B0 = new ei(Boolean.FALSE);
    public static final ei M6 = new ei(Boolean.FALSE);
    public static final ei R6 = new ei(Boolean.FALSE);

    private ii() {
    }
}
