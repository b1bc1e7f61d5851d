package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for AdMob's app-open ad (name as the build left it): the placeholder is closed as soon as it is shown. */
public final class ne extends l5.b_2 {
    public final Callbacks b = new Callbacks();

    @Override
    public void b(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (b.a != null) {
                b.a.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Holds the full-screen content callback. */
    public static final class Callbacks {
        public j5.l_2 a;
    }
}
