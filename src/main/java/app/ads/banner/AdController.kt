/*
 * Shows AdMob banner, native and interstitial ads for an activity. Each ad is shown only when t_2
 * passes its checks and the Show_Ads flag in the In_App_Purchase preferences is set; a missing key
 * counts as true. Preloaded ads and their ready flags live in the companion object, so they
 * outlive any single controller. Show methods use a preloaded ad when its flag is set, otherwise
 * request a fresh one, and then start the next preload. Interstitial display hands control back
 * through one AdCallback, which is cleared after it fires.
 */
package app.ads.banner

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.bu
import listener.NativeAdListener
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R
import xa.t_2

/**
 * Every AdView, AdLoader, layout inflation and preference lookup below uses this activity as its
 * context.
 */
class AdController(@JvmField val activity: Activity) {

    val progress_dialog = Dialog(activity)
    /**
     * Pending continuation for showInterstitialAd: it is set on each show call and nulled right
     * after it is invoked, so one setting runs at most once.
     */
    var callback: AdCallback? = null

    /**
     * Replaces whatever adView holds with the large native layout and binds nativeAd's assets to
     * its views. Null optional assets are hidden: INVISIBLE keeps their space so the layout does
     * not shift, while a missing icon uses GONE and collapses. Every id used here must exist in
     * admob_native, or the !! casts throw.
     */
    fun populateNativeAd(nativeAd: NativeAd, adView: ViewGroup) {
        adView.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(activity)
        val adLayout = inflater.inflate(R.layout.admob_native, null)
        // Clearing first keeps repeated calls from stacking layouts in the same container.
        adView.removeAllViews()
        adView.addView(adLayout)
        val uadView = adLayout.findViewById<View>(R.id.uadview) as NativeAdView

        uadView.mediaView = uadView.findViewById(R.id.ad_media)
        uadView.headlineView = uadView.findViewById(R.id.ad_headline)
        uadView.bodyView = uadView.findViewById(R.id.ad_body)
        uadView.callToActionView = uadView.findViewById(R.id.ad_call_to_action)
        uadView.iconView = uadView.findViewById(R.id.ad_app_icon)
        uadView.priceView = uadView.findViewById(R.id.ad_price)
        uadView.starRatingView = uadView.findViewById(R.id.ad_stars)
        uadView.storeView = uadView.findViewById(R.id.ad_store)
        uadView.advertiserView = uadView.findViewById(R.id.ad_advertiser)
        (uadView.headlineView as TextView?)!!.text = nativeAd.headline
        uadView.mediaView!!.setMediaContent(nativeAd.mediaContent)

        if (nativeAd.body == null) {
            uadView.bodyView!!.visibility = View.INVISIBLE
        } else {
            uadView.bodyView!!.visibility = View.VISIBLE
            (uadView.bodyView as TextView?)!!.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            uadView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            uadView.callToActionView!!.visibility = View.VISIBLE
            (uadView.callToActionView as TextView?)!!.text = nativeAd.callToAction
        }

        val icon = nativeAd.icon
        if (icon == null) {
            uadView.iconView!!.visibility = View.GONE
        } else {
            (uadView.iconView as ImageView?)!!.setImageDrawable(
                icon.getDrawable()
            )
            uadView.iconView!!.visibility = View.VISIBLE
        }

        if (nativeAd.starRating == null) {
            uadView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (uadView.starRatingView as RatingBar?)!!.rating = nativeAd.starRating!!.toFloat()
            uadView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            uadView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (uadView.advertiserView as TextView?)!!.text = nativeAd.advertiser
            uadView.advertiserView!!.visibility = View.VISIBLE
        }
        // Called only after all asset views are registered, so the SDK tracks clicks and
        // impressions on the finished view.
        uadView.setNativeAd(nativeAd)
    }


    /**
     * Does the same binding as populateNativeAd but uses the compact admob_small_native layout.
     * Only the icon, stars, headline and call to action are registered, so media, body and
     * advertiser are not shown.
     */
    fun populateSmallNativeAd(nativeAd: NativeAd, adView: ViewGroup) {
        adView.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(activity)
        val adLayout = inflater.inflate(R.layout.admob_small_native, null)
        adView.removeAllViews()
        adView.addView(adLayout)
        val uadView = adLayout.findViewById<View>(R.id.uadview) as NativeAdView
        uadView.iconView = uadView.findViewById(R.id.ad_app_icon)
        uadView.starRatingView = uadView.findViewById(R.id.ad_stars)
        uadView.headlineView = uadView.findViewById(R.id.ad_headline)
        uadView.callToActionView = uadView.findViewById(R.id.ad_call_to_action)
        (uadView.headlineView as TextView?)!!.text = nativeAd.headline
        val icon = nativeAd.icon
        if (icon == null) {
            uadView.iconView!!.visibility = View.GONE
        } else {
            (uadView.iconView as ImageView?)!!.setImageDrawable(
                icon.getDrawable()
            )
            uadView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.starRating == null) {
            uadView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (uadView.starRatingView as RatingBar?)!!.rating = nativeAd.starRating!!.toFloat()
            uadView.starRatingView!!.visibility = View.VISIBLE
        }
        if (nativeAd.callToAction == null) {
            uadView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            uadView.callToActionView!!.visibility = View.VISIBLE
            (uadView.callToActionView as TextView?)!!.text = nativeAd.callToAction
        }
        uadView.setNativeAd(nativeAd)
    }

    companion object {
        /**
         * Shared across controllers: a loaded interstitial waits here until it is shown, and
         * loadInterstitialAd skips loading while this is non-null.
         */
        var interstitialAd: InterstitialAd? = null
        @JvmField var sharedNativeAd: app.nativead.NativeAd? = null
        /**
         * Exposes sharedNativeAd under the SDK NativeAd type. The getter casts on every read and
         * the setter writes the same field, so both names refer to one stored ad.
         */
        @JvmStatic var nativeAd: NativeAd?
            get() = sharedNativeAd as NativeAd?
            set(value) { sharedNativeAd = value }
        var bannerAd: AdView? = null
        /**
         * Banner built ahead of time; showBannerAd uses it only when IsBannerAdLoaded is true.
         */
        var preLoadedbannerAd: AdView? = null
        /**
         * Remembers which container holds the shared banner, so that container can be emptied
         * before the view is moved.
         */
        var bannerContainer: ViewGroup? = null
        @JvmField var appOpenAd: bu? = null
        @JvmField var nextScreenReady = false
        var isInterstitialAdLoad = false
        var isNativeAdLoaded = false
        var IsBannerAdLoaded = false
    }

    
    fun loadInterstitialAd() {
        val adRequest_ad = AdRequest.Builder().build()
        // When ads are off or no unit is set, the pending callback is released right away and
        // nothing is loaded.
        if (t_2.q == 0 || t_2.t.isEmpty() ||
            !activity.getSharedPreferences("In_App_Purchase", Context.MODE_PRIVATE).getBoolean("Show_Ads", true)
        ) {
            if (callback != null) {
                callback!!.callbackCall()
                callback = null
            }
            return
        }
        // At most one interstitial is stored, so no new load starts while one is waiting.
        if (interstitialAd != null) return
        InterstitialAd.load(
            activity,
            t_2.t,
            adRequest_ad,
            InterstitialLoadCallback()
        )
    }

    fun preloadBannerAd() {
        // Does nothing when ads are disabled or a banner is already flagged ready, so each flag
        // reset allows at most one preloaded banner.
        if (t_2.v.isEmpty() || t_2.q == 0 || !activity.getSharedPreferences(
                "In_App_Purchase",
                Context.MODE_PRIVATE
            ).getBoolean("Show_Ads", true)
        ) return
        if (IsBannerAdLoaded) return
        preLoadedbannerAd = AdView(activity)
        preLoadedbannerAd!!.setAdSize(AdSize.BANNER)
        preLoadedbannerAd!!.setAdUnitId(t_2.v)
        val builder = AdRequest.Builder()
        val adRequest = builder.build()
        preLoadedbannerAd!!.loadAd(adRequest)
        // AdLoadListener receives 0 here, 1 for the native preload and 2 for the direct native
        // load, which tells the three request kinds apart.
        preLoadedbannerAd!!.setAdListener(AdLoadListener(0))
    }

    /**
     * Requests one native ad with video starting muted; NativeAdPreloadListener receives it. While
     * isNativeAdLoaded is true, a second request is blocked.
     */
    fun preloadNativeAd() {
        if (t_2.u.isEmpty() || t_2.q == 0 || !activity.getSharedPreferences(
                "In_App_Purchase",
                Context.MODE_PRIVATE
            ).getBoolean("Show_Ads", true)
        ) return
        if (isNativeAdLoaded) return
        val builder = AdLoader.Builder(activity, t_2.u)
        val nativeAdListener = NativeAdPreloadListener()
        builder.forNativeAd(nativeAdListener)
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(nativeAdOptions)
        builder.withAdListener(AdLoadListener(1))
        val adLoader = builder.build()
        val adRequest: AdRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }

    fun showBannerAd(adContainerView: FrameLayout?) {
        if (t_2.v.isEmpty() || t_2.q == 0 || !activity.getSharedPreferences(
                "In_App_Purchase",
                Context.MODE_PRIVATE
            ).getBoolean("Show_Ads", true)
        ) return
        // Example: when a preload has set the flag, the preloaded view is moved into
        // adContainerView. Otherwise a new banner is requested and handed to BannerListener
        // together with the container.
        if (IsBannerAdLoaded) {
            bannerAd = preLoadedbannerAd
            if (adContainerView != null && bannerAd != null) {
                // A view can have only one parent, so the banner is detached from its previous
                // container before addView.
                if (bannerContainer != null) bannerContainer!!.removeAllViews()
                adContainerView.removeAllViews()
                adContainerView.addView(bannerAd)
                bannerContainer = adContainerView
            }
        } else {
            val newBannerAd = AdView(activity)
            newBannerAd.setAdSize(AdSize.BANNER)
            newBannerAd.setAdUnitId(t_2.v)
            val adRequest: AdRequest = AdRequest.Builder().build()
            newBannerAd.loadAd(adRequest)
            newBannerAd.setAdListener(BannerListener(adContainerView, newBannerAd))
        }
        // Either way the preloaded banner counts as used, so the flag is cleared and a fresh
        // preload starts at once.
        IsBannerAdLoaded = false
        preloadBannerAd()
    }

    /**
     * Stores the callback first so that every path can release it. With ads enabled, a stored
     * interstitial is shown and InterstitialListener is attached; if none is stored, a load starts
     * instead. When ads are disabled, the callback is invoked and cleared immediately.
     */
    fun showInterstitialAd(my_Callback: AdCallback) {
        callback = my_Callback
        if (t_2.q == 1 && t_2.t.isNotEmpty()) {
            if (activity.getSharedPreferences("In_App_Purchase", Context.MODE_PRIVATE)
                    .getBoolean("Show_Ads", true)
            ) {
                if (interstitialAd == null) Log.e("TAG", "showInterstitialAd: null")
                if (interstitialAd != null) {
                    interstitialAd!!.show(activity)
                    interstitialAd!!.fullScreenContentCallback = InterstitialListener(this)
                } else loadInterstitialAd()
                // Returning here skips the release below, so the callback stays set.
                return
            }
        }
        if (callback != null) {
            callback!!.callbackCall()
            callback = null
        }
    }

    /**
     * When a native ad is ready, it fills adContainerView using the small layout and is then
     * cleared so it is never shown twice. If isLayoutFlicker is false, the method returns without
     * further requests. If it is true, a fresh ad is loaded into the container when none was
     * ready, and the method then goes on to preload.
     */
    fun showNativeAd(adContainerView: FrameLayout, isLayoutFlicker: Boolean) {
        if (t_2.u.isEmpty() || t_2.q == 0 || !activity.getSharedPreferences(
                "In_App_Purchase",
                Context.MODE_PRIVATE
            ).getBoolean("Show_Ads", true)
        ) return
        if (isNativeAdLoaded) {
            populateSmallNativeAd(nativeAd!!, adContainerView)
            nativeAd = null
            isNativeAdLoaded = false
            if (!isLayoutFlicker) return
        } else {
            if (!isLayoutFlicker) return
            val builder = AdLoader.Builder(activity, t_2.u)
            val nativeAdListener = NativeAdListener(this, adContainerView)
            builder.forNativeAd(nativeAdListener)
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(nativeAdOptions)
            builder.withAdListener(AdLoadListener(2))
            val adLoader = builder.build()
            val adRequest: AdRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
            isNativeAdLoaded = false
        }
        // After the fresh-load branch, isNativeAdLoaded is false, so this sends a separate preload
        // request alongside the direct load.
        preloadNativeAd()
    }

}
