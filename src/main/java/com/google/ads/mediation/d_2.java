package com.google.ads.mediation;

import app.ads.banner.AdController;
import app.ui.ProNavigator;

/** The Pro screen's full-screen ad callback: once the ad closes (or cannot show), the next screen opens. */
public final class d_2 extends j5.l_2 {
    public final AdController adController;
    public final ProNavigator navigator;

    public d_2(AdController adController, ProNavigator navigator) {
        this.adController = adController;
        this.navigator = navigator;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A full-screen ad shows once.
        AdController.appOpenAd = null;
        navigator.openNextActivity(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(j5.a_2 adError) {
        onAdDismissedFullScreenContent();
    }
}
