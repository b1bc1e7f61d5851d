package l5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.ne;

/**
 * Stand-in for AdMob's AppOpenAd (name as the build left it). The ad service is not rebuilt: a
 * load with an ad unit gives a placeholder ad, one without fails with "no fill".
 */
public abstract class b_2 {
    public static void load(Context context, String adUnitId, a_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new j5.m_2(3, "No fill."));
            } else {
                callback.onAdLoaded(new ne());
            }
        });
    }

    /** show */
    public abstract void b(Activity activity);
}
