package com.bradania.android.sdk.h;

import app.ads.banner.AdController;
import com.google.android.gms.ads.nativead.NativeAd;

/** Keeps a preloaded native ad in AdController for a later showNativeAd. */
public final class e_2 implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        AdController.setNativeAd(ad);
        AdController.Companion.setNativeAdLoaded(true);
    }
}
