package wifi.auto.connect.wifi.qrcode.wifiscanner.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import app.ads.banner.AdController;
import app.ui.ProClickListener;

import billing.BillingStatus;
import billing.PurchasesListener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.ad0;
import com.google.android.gms.internal.ads.bu;

import config.AppConfig;

import java.util.List;

/**
 * Pro screen: continue with ads (an ad, then the screen named by NextIntent) or buy the ad-free
 * version; a purchase turns ads off and restarts the app.
 */
public class ProActivity extends AppCompatActivity implements PurchasesListener {
    /**
     * This static field is not read or written anywhere in this class.
     */
    public static int stable;

    public ad0 binding;
    public String itemId = "remove_ads";
    public d3.a_2 billingClient;
    public AppCompatDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        binding = new ad0(findViewById(R.id.tv_continue), findViewById(R.id.rb_ads), findViewById(R.id.tv_adsNote),
                findViewById(R.id.rb_pro));
        ((View) binding.f).setOnClickListener(new ProClickListener(this, 0));
        findViewById(R.id.tv_privacyPolicy).setOnClickListener(new ProClickListener(this, 1));
        findViewById(R.id.tv_privacyPolicy2).setOnClickListener(new ProClickListener(this, 2));
        ((View) binding.l).setOnClickListener(new ProClickListener(this, 3));
        ((View) binding.b).setOnClickListener(new ProClickListener(this, 4));
        billingClient = new d3.a_2(this, this);
        // An app-open ad is loaded only when none is cached and ads have not been bought. Show_Ads
        // defaults to true, so a new install shows ads.
        if (AdController.appOpenAd == null && getSharedPreferences("In_App_Purchase", MODE_PRIVATE).getBoolean("Show_Ads", true)) {
            bu.load(this, AppConfig.adUnitId, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(Object ad) {
                    // The ad is kept in a static field so a later screen can show it.
                    AdController.appOpenAd = (bu) ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure the next screen is marked ready, so it does not wait for an ad.
                    AdController.nextScreenReady = true;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The billing client holds this activity as its listener, so its connection ends together
        // with the activity.
        billingClient.endConnection();
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(BillingStatus result, List purchases) {
        // Any nonzero code takes this path; the name is shown to the user and nothing is saved.
        if (result.code != 0) {
            Toast.makeText(this, "Not purchased: " + result.name, Toast.LENGTH_LONG).show();
            return;
        }
        // Ads are turned off before the dialog opens, so the choice holds even if the app closes
        // now.
        getSharedPreferences("In_App_Purchase", MODE_PRIVATE).edit().putBoolean("Show_Ads", false).apply();
        dialog = new AppCompatDialog(this);
        dialog.setContentView(R.layout.dialog_purchase);
        // The dialog cannot be cancelled, so the OK button is the only way out.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new ProClickListener(this, 5));
        dialog.show();
    }
}
