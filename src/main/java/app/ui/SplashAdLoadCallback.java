/*
 * Handles the result of loading the splash app-open ad. A failed load sends the splash screen
 * straight on. A loaded ad sets adLoaded, gets a SplashAdCallback for its dismissal or show
 * failure, and is shown at once over the splash activity.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.ne;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.SplashActivity;

public final class SplashAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final boolean loadAds;
    public final boolean showOnLoad;
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity splashActivity, boolean loadAds, boolean showOnLoad) {
        this.activity = splashActivity;
        this.loadAds = loadAds;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.proceedToNextScreen();
    }

    @Override
    public final void onAdLoaded(Object obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        SplashActivity splashActivity = this.activity;
        splashActivity.adLoaded = true;
        ((ne) appOpenAd).b.a = new SplashAdCallback(splashActivity, this.loadAds, this.showOnLoad);
        appOpenAd.show(splashActivity);
    }
}
