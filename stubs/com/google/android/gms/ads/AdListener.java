package com.google.android.gms.ads;

/** Stand-in for AdMob's AdListener: load outcome callbacks, empty by default. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
