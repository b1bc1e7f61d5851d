/*
 * Builds the tools screen. It inflates the layout, locates nine required child views and bundles
 * them into the binding object kept in a field. It then requests a native ad into the ad frame,
 * shows a previously loaded shared ad or hides its template, and hides the animation view when the
 * stored ad preference is off. Four click listeners are attached; they share one listener class
 * and differ by a type code from 0 to 3. The root layout is returned to the fragment framework,
 * and a missing view ends creation with an exception naming it.
 */
package app.ui.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ads.banner.AdController;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.qu;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Ads.TemplateView;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import app.support.ViewBindings;

import app.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordGeneratorFragment extends Fragment {
    /**
     * Read into locals by the click listeners that take this fragment; its value is 0.
     */
    public static final int REQUEST_CODE = 0;

    /**
     * Null until onCreateView has bound the views. Each later read checks this and raises the
     * uninitialized-property exception named binding if it is still null.
     */
    public qu binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment's own cached inflater is used rather than the one passed in
        LayoutInflater layoutInflater = mLayoutInflater;
        if (layoutInflater == null) {
            layoutInflater = onGetLayoutInflater(null);
            mLayoutInflater = layoutInflater;
        }
        // No parent is given and attachToRoot is false, so the view comes back unattached and the
        // framework adds it to the container itself.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_password_generator, null, false);
        // viewId always holds the id being looked up. When a lookup returns null and control drops
        // out of the nested ifs, the thrown message names that view; for example, a missing
        // iv_setting view leaves R.id.iv_setting in viewId.
        int viewId = R.id.fl_adSpace;
        // Lookups run in a fixed order, and each one runs only if all earlier views were found, so
        // at most one missing view is reported per call.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.fl_adSpace);
        if (frameLayout != null) {
            viewId = R.id.iv_setting;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_setting);
            if (imageView != null) {
                viewId = R.id.iv_ss;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_ss);
                if (imageView2 != null) {
                    viewId = R.id.ll_generateQrCode;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_generateQrCode);
                    if (linearLayout != null) {
                        viewId = R.id.ll_passwordGenerator;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_passwordGenerator);
                        if (linearLayout2 != null) {
                            viewId = R.id.ll_routerDefaultPassword;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_routerDefaultPassword);
                            if (linearLayout3 != null) {
                                viewId = R.id.lv_pro;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(viewInflate, R.id.lv_pro);
                                if (lottieAnimationView != null) {
                                    viewId = R.id.rl_tool;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(viewInflate, R.id.rl_tool);
                                    if (relativeLayout != null) {
                                        viewId = R.id.tv_ad;
                                        TemplateView templateView = (TemplateView) ViewBindings.findChildViewById(viewInflate, R.id.tv_ad);
                                        if (templateView != null) {
                                            // The inflated root is cast to RelativeLayout, so the
                                            // layout's top element must be one; the trailing 6 is
                                            // passed through as given.
                                            this.binding = new qu((RelativeLayout) viewInflate, frameLayout, imageView, imageView2, linearLayout, linearLayout2, linearLayout3, lottieAnimationView, relativeLayout, templateView, 6);
                                            // requireActivity throws IllegalStateException if the
                                            // fragment is not attached to an activity.
                                            AdController adController = new AdController(requireActivity());
                                            qu adSpaceBinding = this.binding;
                                            if (adSpaceBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            // The slot cast to FrameLayout here is the container
                                            // handed to the ad controller;
                                            // checkNotNullExpressionValue throws if it is null.
                                            FrameLayout frameLayout2 = (FrameLayout) adSpaceBinding.c;
                                            Intrinsics.checkNotNullExpressionValue(frameLayout2, "flAdSpace");
                                            adController.showNativeAd(frameLayout2, false);
                                            // The ad comes from a static field on AdController, so
                                            // it is whatever was stored there before this view was
                                            // built. When nothing is stored, the template is set
                                            // to GONE and takes no space in the layout.
                                            NativeAd nativeAd = AdController.sharedNativeAd;
                                            if (nativeAd != null) {
                                                qu adBinding = this.binding;
                                                if (adBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((TemplateView) adBinding.k).setNativeAd(nativeAd);
                                            } else {
                                                qu adBinding = this.binding;
                                                if (adBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((TemplateView) adBinding.k).setVisibility(View.GONE);
                                            }
                                            // Reads Show_Ads from the private In_App_Purchase
                                            // preferences with a default of true, so the animation
                                            // view stays visible unless the value was stored as
                                            // false.
                                            if (!requireActivity().getSharedPreferences("In_App_Purchase", 0).getBoolean("Show_Ads", true)) {
                                                qu proBinding = this.binding;
                                                if (proBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((LottieAnimationView) proBinding.i).setVisibility(View.GONE);
                                            }
                                            // Type codes pick the branch in HomeCardClickListener:
                                            // 0 opens the popup menu, 1 the QR code screen and 2
                                            // the router default password screen.
                                            qu settingBinding = this.binding;
                                            if (settingBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((ImageView) settingBinding.d).setOnClickListener(new HomeCardClickListener(this, 0));
                                            qu qrCodeBinding = this.binding;
                                            if (qrCodeBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((LinearLayout) qrCodeBinding.f).setOnClickListener(new HomeCardClickListener(this, 1));
                                            qu routerBinding = this.binding;
                                            if (routerBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((LinearLayout) routerBinding.h).setOnClickListener(new HomeCardClickListener(this, 2));
                                            // Code 3 has no case of its own and reaches the
                                            // listener's default branch, which opens the password
                                            // generator screen.
                                            qu generatorBinding = this.binding;
                                            if (generatorBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((LinearLayout) generatorBinding.g).setOnClickListener(new HomeCardClickListener(this, 3));
                                            qu rootBinding = this.binding;
                                            if (rootBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            int bindingType = rootBinding.a;
                                            Object root = rootBinding.b;
                                            RelativeLayout rootLayout;
                                            // Every binding variant keeps its root view in the same slot
                                            switch (bindingType) {
                                                case 5:
                                                    rootLayout = (RelativeLayout) root;
                                                    break;
                                                default:
                                                    rootLayout = (RelativeLayout) root;
                                                    break;
                                            }
                                            // checkNotNullExpressionValue throws with getRoot(...)
                                            // in its message if the root is null; otherwise the
                                            // layout is handed to the framework as this fragment's
                                            // view.
                                            Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                                            return rootLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry form, so the message shows the
        // view's layout name rather than a bare number.
        String resourceName = viewInflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
