package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Stand-in for AdMob's obfuscated full-screen ad (bu), not rebuilt: a load with an ad unit gives a placeholder that closes as soon as it is shown. */
public class bu {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final Callbacks c = new Callbacks();

    public static void load(Context context, String adUnitId, AppOpenAd.AppOpenAdLoadCallback callback) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new bu());
            }
        });
    }

    /** show, with the reward listener */
    public void b(Activity activity, m0.h_2 listener) {
        MAIN.post(() -> {
            if (c.a != null) {
                c.a.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Holds the full-screen content callback. */
    public static final class Callbacks {
        public FullScreenContentCallback a;
    }
}
