package app.ads.banner

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Load flags by tag: 0 preloaded banner, 1 preloaded native ad, 2 native ad loaded for display. */
class AdLoadListener(private val tag: Int) : AdListener() {
    override fun onAdLoaded() {
        // Only tag 0 sets a flag on load.
        if (tag == 0) AdController.IsBannerAdLoaded = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // A failed tag 2 load leaves both flags as they are.
        when (tag) {
            0 -> AdController.IsBannerAdLoaded = false
            1 -> AdController.isNativeAdLoaded = false
        }
    }
}
