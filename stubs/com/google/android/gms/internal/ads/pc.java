package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for an AdMob screen-state controller (name as the build left it), not rebuilt. */
public class pc {
    public static final Handler m = new Handler(Looper.getMainLooper());

    public void d() {
    }
}
