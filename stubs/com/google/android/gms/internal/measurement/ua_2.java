package com.google.android.gms.internal.measurement;

/** Stand-in for a Firebase Analytics flag loader (name as the build left it), not rebuilt: no flags to load. */
public final class ua_2 {
    private ua_2() {
    }

    public static void a() {
    }
}
