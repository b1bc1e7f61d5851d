package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.nativead.NativeAd;

/** A native-ad template: shows the ad's headline. */
public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The headline view is built in code, so this template needs no layout resource.
        headline = new TextView(context);
        addView(headline);
    }

    public void setNativeAd(NativeAd ad) {
        // Only the headline of the ad is shown; a later call replaces it.
        headline.setText(ad.getHeadline());
    }
}
