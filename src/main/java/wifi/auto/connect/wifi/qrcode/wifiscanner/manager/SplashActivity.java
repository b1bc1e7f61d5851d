package wifi.auto.connect.wifi.qrcode.wifiscanner.manager;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BackPressHandler;
import app.ui.ConsentFormLoadListener;
import app.ui.ConsentHelper;
import app.ui.SplashAdLoadCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

import u6.s0_2;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MiledAppsStudio_Const;

/**
 * Launcher screen: asks for consent where it is required, shows the app-open ad, then opens the
 * main screen.
 */
public class SplashActivity extends AppCompatActivity {
    public static int stable;

    public s0_2 consentInformation;
    public boolean adLoaded;
    public boolean adDismissed;
    private boolean proceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler());
        consentInformation = new s0_2(this);
        // Whether or not a consent form is available, the flow ends in proceedAfterConsent.
        consentInformation.requestConsentInfoUpdate(this, () -> {
            if (consentInformation.isConsentFormAvailable()) {
                u6.h_2.load(this, new ConsentFormLoadListener(this), new ConsentHelper(this)::proceedAfterConsent);
            } else {
                new ConsentHelper(this).proceedAfterConsent();
            }
        });
    }

    public void onConsentObtained() {
        // This flag gates the open-ad load in continueAfterConsent.
        MiledAppsStudio_Const.INSTANCE.setActive_adMob(true);
    }

    public void continueAfterConsent() {
        MiledAppsStudio_Const adConst = MiledAppsStudio_Const.INSTANCE;
        boolean showAds = getSharedPreferences("In_App_Purchase", MODE_PRIVATE).getBoolean("Show_Ads", true);
        // The open ad is shown only if ads are not bought, AdMob is active and is_show_open_ad
        // equals 1. Any other case skips straight on.
        if (showAds && adConst.isActive_adMob() && adConst.is_show_open_ad() == 1) {
            AppOpenAd.load(this, adConst.getOPEN_APP_AD_PUB_ID(), new SplashAdLoadCallback(this, true, true));
        } else {
            proceedToNextScreen();
        }
    }

    public void proceedToNextScreen() {
        // This guard makes MainActivity start only once, however many callers reach this method.
        if (proceeded) {
            return;
        }
        proceeded = true;
        startActivity(new Intent(this, MainActivity.class));
        // The splash screen finishes so back from the main screen does not return to it.
        finish();
    }
}
