package com.google.android.gms.ads;

/** Stand-in for AdMob's FullScreenContentCallback: the same class as j5.l_2, which holds the body. */
public abstract class FullScreenContentCallback extends j5.l_2 {
}
