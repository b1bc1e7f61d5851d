package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

/** Stand-in for ExoPlayer's AudioCapabilities as AdMob bundles it (name as the build left it), not rebuilt: plain stereo PCM. */
public final class ss1 {
    private ss1() {
    }

    public static Object c(Context context, Intent intent, bq1 attributes, ws1 device) {
        return new ss1();
    }
}
