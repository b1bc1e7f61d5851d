package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's obfuscated full-screen ad (bu): only the type AdController holds. */
public class bu {
}
