/*
 * Full-screen content callback for the splash app-open ad. On dismissal it sets adDismissed and
 * moves on; on a failed show it moves on without setting the flag.
 */
package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.SplashActivity;

public final class SplashAdCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity splashActivity, boolean loadAds, boolean showOnLoad) {
        this.activity = splashActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        SplashActivity splashActivity = this.activity;
        // The flag is set before the call, so proceedToNextScreen already sees it as true.
        splashActivity.adDismissed = true;
        splashActivity.proceedToNextScreen();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.proceedToNextScreen();
    }
}
