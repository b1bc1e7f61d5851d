package com.google.android.gms.internal.ads;

/** Stand-in for an ExoPlayer audio device holder as AdMob bundles it (name as the build left it), not rebuilt. */
public class ws1 {
}
