package app.ui;

import j5.l_2;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.SplashActivity;

/**
 * Continues from the splash screen whether the ad closes or fails to show.
 */
public final class SplashAdCallback extends l_2 {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity splashActivity, boolean loadAds, boolean showOnLoad) {
        this.activity = splashActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        SplashActivity splashActivity = this.activity;
        // Records the dismissal first so the next step can see the ad is already done.
        splashActivity.adDismissed = true;
        splashActivity.proceedToNextScreen();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(j5.a_2 adError) {
        int stable = SplashActivity.stable;
        activity.proceedToNextScreen();
    }
}
