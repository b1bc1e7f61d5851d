package app.ads.banner

import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView

/** Puts a freshly loaded banner into its container and records it as the banner on screen. */
class BannerListener(private val container: FrameLayout?, private val banner: AdView) : AdListener() {
    override fun onAdLoaded() {
        // Without a container the loaded banner is neither shown nor recorded.
        val target = container ?: return
        // The earlier banner's container is emptied before this banner is recorded in its place.
        AdController.bannerContainer?.removeAllViews()
        target.removeAllViews()
        target.addView(banner)
        AdController.bannerAd = banner
        AdController.bannerContainer = target
    }
}
