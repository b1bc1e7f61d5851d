package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob internal client class (name as the build left it); only its type is used. */
public final class c11 {
}
