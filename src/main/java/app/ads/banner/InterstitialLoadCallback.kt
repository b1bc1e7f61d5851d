package app.ads.banner

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps the loaded interstitial in AdController until it is shown. */
class InterstitialLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        AdController.interstitialAd = ad
        AdController.isInterstitialAdLoad = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // A failed load also clears any earlier ad, which keeps isInterstitialAdLoad matching
        // whether interstitialAd is set.
        AdController.interstitialAd = null
        AdController.isInterstitialAdLoad = false
    }
}
