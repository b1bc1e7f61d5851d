package app.ui;

import app.ads.banner.AdController;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** The Pro screen's full-screen ad callback: once the ad closes (or cannot show), the next screen opens. */
public final class ProAdCallback extends FullScreenContentCallback {
    public final AdController adController;
    public final ProNavigator navigator;

    public ProAdCallback(AdController adController, ProNavigator navigator) {
        this.adController = adController;
        this.navigator = navigator;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A full-screen ad shows once.
        AdController.appOpenAd = null;
        // true is passed both for a closed ad and for one that failed to show.
        navigator.openNextActivity(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show counts as a dismissal, so the next screen opens either way.
        onAdDismissedFullScreenContent();
    }
}
