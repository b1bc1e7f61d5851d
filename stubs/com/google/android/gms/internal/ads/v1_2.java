package com.google.android.gms.internal.ads;

/** Stand-in for an ads class only named (as a parameter type) by ServiceHolder's unused constructor. */
public final class v1_2 {
}
