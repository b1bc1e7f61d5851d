package com.google.android.gms.internal.ads;

/** Stand-in for ExoPlayer's NetworkTypeObserver as AdMob bundles it (name as the build left it): f records the type. */
public class ay0 {
    public int networkType;

    public static void f(ay0 observer, int networkType) {
        if (observer != null) {
            observer.networkType = networkType;
        }
    }
}
