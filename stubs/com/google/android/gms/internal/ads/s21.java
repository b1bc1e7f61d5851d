package com.google.android.gms.internal.ads;

import android.os.Build;

/** Stand-in for ExoPlayer's Util as AdMob bundles it (name as the build left it): a = SDK_INT. */
public final class s21 {
    public static final int a = Build.VERSION.SDK_INT;

    private s21() {
    }
}
