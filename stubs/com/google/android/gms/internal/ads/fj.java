package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob flag holder (name as the build left it), plain: e is off. */
public final class fj {
    public static final fj e = new fj(Boolean.FALSE);
    private final Object value;

    public fj(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
