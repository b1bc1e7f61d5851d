package com.google.android.gms.internal.ads;

/** Stand-in for an ExoPlayer audio attributes holder as AdMob bundles it (name as the build left it), not rebuilt. */
public class bq1 {
}
