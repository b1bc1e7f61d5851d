package com.google.android.gms.ads;

/** Stand-in for AdMob's LoadAdError: the type the load-failure callbacks take. */
public class LoadAdError {
}
