package app.ads.banner

/** Called once when an interstitial step is over (shown and closed, or skipped). */
fun interface AdCallback {
    /**
     * InterstitialListener runs this after the ad closes, then drops it.
     */
    fun callbackCall()
}
