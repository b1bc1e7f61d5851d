package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.ne;

/**
 * Stand-in for AdMob's AppOpenAd. The ad service is not rebuilt: a load with an ad unit gives a
 * placeholder ad, one without fails with "no fill".
 */
public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new ne());
            }
        });
    }

    public abstract void show(Activity activity);

    /** Stand-in for AppOpenAd.AppOpenAdLoadCallback (the Pro screen's full-screen ad loads through it too). */
    public abstract static class AppOpenAdLoadCallback {
        /**
         * Takes Object here, where AdMob passes an AppOpenAd.
         */
        public abstract void onAdLoaded(Object appOpenAd);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }
}
