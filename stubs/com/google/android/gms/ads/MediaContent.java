package com.google.android.gms.ads;

/** Stand-in for AdMob's MediaContent: the type a native ad's media has. */
public interface MediaContent {
}
