package listener;

import android.widget.FrameLayout;
import app.ads.banner.AdController;
import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for the app's listener.NativeAdListener: puts a loaded native ad into its container (small layout). */
public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    private final AdController controller;
    private final FrameLayout container;

    public NativeAdListener(AdController controller, FrameLayout container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Every loaded ad goes into the same container through the small native layout.
        controller.populateSmallNativeAd(ad, container);
    }
}
