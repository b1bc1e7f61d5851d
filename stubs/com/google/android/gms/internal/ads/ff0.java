package com.google.android.gms.internal.ads;

/** Stand-in for a GMS internal helper (name as the build left it): v(Object) only reads its argument. */
public final class ff0 {
    private ff0() {
    }

    public static void v(Object value) {
    }
}
