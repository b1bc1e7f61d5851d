/*
 * One click listener serves several controls on the purchase screen, picked by the index given at
 * construction. Indices 0 and 3 switch between the ad-supported plan and the purchase plan by
 * relabelling the action button and unchecking the other radio. Indices 1 and 2 open the
 * privacy-policy page. Index 4 acts on the choice: it either starts an in-app purchase request, or
 * goes through an app-open ad before ProNavigator moves on. Any other index restarts the app at
 * the splash screen. The branches that touch the activity's late-initialised binding throw if it
 * is not set yet.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ad0;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.measurement.i5_2;

import app.ads.banner.AdController;

import config.AppConfig;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.PrivacyPolicyWebActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.ProActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.SplashActivity;

public final class ProClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 4 falls to the restart branch.
     */
    public final int index;
    public final ProActivity activity;

    public ProClickListener(ProActivity proActivity, int i) {
        this.index = i;
        this.activity = proActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ProActivity proActivity = this.activity;
        switch (i) {
            case 0: {
                int stable = ProActivity.stable;
                Intrinsics.checkNotNullParameter(proActivity, "this$0");
                ad0 buttonBinding = proActivity.binding;
                if (buttonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) buttonBinding.b).setText("Countinue With Ads");
                ad0 radioBinding = proActivity.binding;
                if (radioBinding != null) {
                    ((RadioButton) radioBinding.l).setChecked(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 1: {
                int stable = ProActivity.stable;
                Intrinsics.checkNotNullParameter(proActivity, "this$0");
                proActivity.startActivity(new Intent(proActivity, PrivacyPolicyWebActivity.class));
                return;
            }
            case 2: {
                int stable = ProActivity.stable;
                Intrinsics.checkNotNullParameter(proActivity, "this$0");
                proActivity.startActivity(new Intent(proActivity, PrivacyPolicyWebActivity.class));
                return;
            }
            case 3: {
                int stable = ProActivity.stable;
                Intrinsics.checkNotNullParameter(proActivity, "this$0");
                ad0 labelBinding = proActivity.binding;
                if (labelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) labelBinding.k).setVisibility(8);
                ad0 buttonBinding = proActivity.binding;
                if (buttonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) buttonBinding.b).setText("BUY NOW");
                ad0 radioBinding = proActivity.binding;
                if (radioBinding != null) {
                    ((RadioButton) radioBinding.f).setChecked(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 4: {
                int stable = ProActivity.stable;
                Intrinsics.checkNotNullParameter(proActivity, "this$0");
                ad0 binding = proActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An unchecked radio f sends the click down the purchase request path; a checked
                // one takes the ad path below.
                if (!((RadioButton) binding.f).isChecked()) {
                    String itemId = proActivity.itemId;
                    Intrinsics.checkNotNullParameter(itemId, "item");
                    d3.a_2 billingClient = proActivity.billingClient;
                    Intrinsics.checkNotNull(billingClient);
                    // When billingClient.a() returns false, the click ends here silently, with no
                    // retry and no message.
                    if (billingClient.a()) {
                        d3.a_2 readyClient = proActivity.billingClient;
                        Intrinsics.checkNotNull(readyClient);
                        i5_2 paramsBuilder = new i5_2((Object) null);
                        // The request carries one product, the activity's itemId, with product
                        // type "inapp". The result goes to a DispatchingCallback built with 21 and
                        // the activity.
                        List products = n6.a_2.V(new String[]{itemId});
                        paramsBuilder.c = new ArrayList<>(products);
                        paramsBuilder.b = "inapp";
                        readyClient.b(paramsBuilder.g(), new app.dispatch.DispatchingCallback(21, proActivity));
                        return;
                    }
                    return;
                }
                AdController adController = new AdController(proActivity);
                ProNavigator proNavigator = new ProNavigator(proActivity);
                Activity activity = adController.activity;
                // Show_Ads in the In_App_Purchase preferences defaults to true, so a missing key
                // takes the ad path.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("In_App_Purchase", 0);
                boolean showAds = sharedPreferences.getBoolean("Show_Ads", true);
                Dialog dialog = adController.getProgress_dialog();
                if (showAds) {
                    // An empty ad unit id or adMode 0 skips the ad. The progress dialog is closed
                    // if showing, and execution falls through to openNextActivity(true) below.
                    if ((AppConfig.adUnitId.length() == 0) || AppConfig.adMode == 0) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        ProAdCallback fullScreenCallback = new ProAdCallback(adController, proNavigator);
                        m0.h_2 showListener = new m0.h_2(29);
                        bu appOpenAd = AdController.appOpenAd;
                        // With no app-open ad available, navigation depends on
                        // AdController.nextScreenReady. If it is false, openNextActivity does
                        // nothing and the user stays on this screen.
                        if (appOpenAd == null) {
                            proNavigator.openNextActivity(AdController.nextScreenReady);
                            return;
                        } else {
                            // ProAdCallback, which holds the navigator, is attached before the ad
                            // is shown. This branch returns without navigating itself.
                            appOpenAd.c.a = fullScreenCallback;
                            appOpenAd.b(activity, showListener);
                            return;
                        }
                    }
                } else if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                proNavigator.openNextActivity(true);
                return;
            }
            default: {
                int stable = ProActivity.stable;
                Intrinsics.checkNotNullParameter(proActivity, "this$0");
                Intent intent = new Intent(proActivity, (Class<?>) SplashActivity.class);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10000000 |
                // 0x00008000), so the splash screen starts in a fresh task. finishAffinity then
                // closes this activity and the ones below it in its task.
                intent.addFlags(268468224);
                proActivity.startActivity(intent);
                proActivity.finishAffinity();
                // The purchase dialog field may be null, so it is dismissed only when present.
                AppCompatDialog purchaseDialog = proActivity.dialog;
                if (purchaseDialog != null) {
                    purchaseDialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
