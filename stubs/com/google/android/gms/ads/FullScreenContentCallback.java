package com.google.android.gms.ads;

/** Stand-in for AdMob's FullScreenContentCallback: told when a full-screen ad closes. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
