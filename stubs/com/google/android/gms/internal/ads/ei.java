package com.google.android.gms.internal.ads;

/** Stand-in for an AdMob feature flag (name as the build left it), plain: its default value. */
public final class ei {
    public final Object defaultValue;

    public ei(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
