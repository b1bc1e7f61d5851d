package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement internal built from a TaskConfig's data (name as the build left it), plain. */
public final class e6_2 {
    public final Object data;

    public e6_2(Object data) {
        this.data = data;
    }
}
