package app.ads.banner

import com.google.android.gms.ads.FullScreenContentCallback

/** When the interstitial closes: drop it, run and clear the pending callback, load the next one. */
class InterstitialListener(private val controller: AdController) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AdController.interstitialAd = null
        AdController.isInterstitialAdLoad = false
        // The callback is cleared after it runs, so a later dismissal cannot run it again.
        controller.callback?.callbackCall()
        controller.callback = null
        // The next interstitial is requested only after the shown one is dropped.
        controller.loadInterstitialAd()
    }
}
