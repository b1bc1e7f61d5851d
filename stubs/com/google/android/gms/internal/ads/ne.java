package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Stand-in for AdMob's app-open ad (name as the build left it): the placeholder is closed as soon as it is shown. */
public final class ne extends AppOpenAd {
    public final Callbacks b = new Callbacks();

    @Override
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (b.a != null) {
                b.a.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Holds the full-screen content callback. */
    public static final class Callbacks {
        public FullScreenContentCallback a;
    }
}
