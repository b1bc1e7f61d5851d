package wifi.auto.connect.wifi.qrcode.wifiscanner.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.ads.banner.AdController;
import billing.BillingConnection;
import com.android.billingclient.api.ProxyBillingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.WifiScannerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProTest {

    @After
    public void noTestPurchase() {
        // testPurchase is static, so resetting it keeps a test purchase from leaking into the next
        // test.
        BillingConnection.testPurchase = false;
    }

    private static SharedPreferences prefs() {
        // Purchase state lives in this file. The checks read Show_Ads with a default of true, so a
        // missing key counts as ads on.
        return RuntimeEnvironment.getApplication().getSharedPreferences("In_App_Purchase", 0);
    }

    private static ProActivity openPro() {
        // NextIntent names the screen opened after continuing with ads, here WifiScannerActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProActivity.class).putExtra("NextIntent", "WifiScannerActivity");
        ProActivity pro = Robolectric.buildActivity(ProActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pro;
    }

    private static void buy(ProActivity pro) {
        // The pro option must be selected first; Continue alone goes on with ads.
        pro.findViewById(R.id.rb_pro).performClick();
        pro.findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyingAnswersNotPurchasedAndTheGateStays() {
        ProActivity pro = openPro();
        buy(pro);
        assertTrue(prefs().getBoolean("Show_Ads", true));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not purchased"));
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertFalse(pro.isFinishing());
    }

    @Test
    public void aTestSetPurchaseTurnsAdsOffAndRestartsAtSplash() {
        BillingConnection.testPurchase = true;
        ProActivity pro = openPro();
        buy(pro);
        Intent buyIntent = shadowOf(pro).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), buyIntent.getComponent().getClassName());
        // Building the billing proxy completes the test purchase, after which Show_Ads is false.
        Robolectric.buildActivity(ProxyBillingActivity.class, buyIntent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("Show_Ads", true));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent restart = shadowOf(pro).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly these two flags: the splash starts a new task with the old stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void continueWithAdsShowsTheAdThenTheTargetScreen() {
        ProActivity pro = openPro();
        // Continue with no option picked starts the target screen and finishes this activity.
        pro.findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(pro).getNextStartedActivity();
        assertEquals(WifiScannerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pro.isFinishing());
    }

    @Test
    public void privacyPolicyOpensInAWebView() {
        ProActivity pro = openPro();
        pro.findViewById(R.id.tv_privacyPolicy2).performClick();
        Intent next = shadowOf(pro).getNextStartedActivity();
        PrivacyPolicyWebActivity policy = Robolectric.buildActivity(PrivacyPolicyWebActivity.class, next).setup().get();
        WebView webView = policy.findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void adControllerWithAdsOffRequestsNothing() {
        // Written before the controller is created, so the controller reads ads as off.
        prefs().edit().putBoolean("Show_Ads", false).commit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController ads = new AdController(activity);
        FrameLayout banner = new FrameLayout(activity);
        FrameLayout nativeAd = new FrameLayout(activity);
        ads.loadInterstitialAd();
        ads.showBannerAd(banner);
        ads.showNativeAd(nativeAd, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, banner.getChildCount());
        assertEquals(0, nativeAd.getChildCount());
        // The shared ad holders stay empty as well as the views.
        assertNull(AdController.Companion.getInterstitialAd());
        assertNull(AdController.Companion.getPreLoadedbannerAd());
        assertNull(AdController.getNativeAd());
    }
}
