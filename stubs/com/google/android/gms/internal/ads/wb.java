package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for an AdMob internal (its ad unit's local store; name as the build left it), plain: keeps what it is given. */
public final class wb {
    public final Context context;
    public final String adUnitId;

    public wb(Context context, String adUnitId, boolean unused) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Static set-up; nothing to set up here. */
    public static void t(Context context, boolean unused) {
    }
}
