package app.ads.banner;

import com.google.android.gms.ads.nativead.NativeAd;

/** Keeps a preloaded native ad in AdController for a later showNativeAd. */
public final class NativeAdPreloadListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The ad is stored before the flag is raised, so a reader that sees the flag finds the ad.
        AdController.setNativeAd(ad);
        AdController.Companion.setNativeAdLoaded(true);
    }
}
