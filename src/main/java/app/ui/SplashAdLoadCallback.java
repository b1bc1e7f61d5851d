package app.ui;

import com.google.android.gms.internal.ads.ne;

import j5.m_2;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.SplashActivity;

/**
 * Shows the app-open ad as soon as it loads; a load failure moves straight on.
 */
public final class SplashAdLoadCallback extends l5.a_2 {
    public final boolean loadAds;
    public final boolean showOnLoad;
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity splashActivity, boolean loadAds, boolean showOnLoad) {
        this.activity = splashActivity;
        this.loadAds = loadAds;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public final void onAdFailedToLoad(m_2 loadAdError) {
        int stable = SplashActivity.stable;
        activity.proceedToNextScreen();
    }

    @Override
    public final void onAdLoaded(Object obj) {
        l5.b_2 appOpenAd = (l5.b_2) obj;
        SplashActivity splashActivity = this.activity;
        // Flag is set before showing, so later checks know an ad is present.
        splashActivity.adLoaded = true;
        ((ne) appOpenAd).b.a = new SplashAdCallback(splashActivity, this.loadAds, this.showOnLoad);
        appOpenAd.b(splashActivity);
    }
}
