/*
 * Reacts to a loaded consent form on the splash screen. It shows the form only when the stored
 * consent status is 2, and otherwise does nothing. Showing must happen on the main thread and can
 * succeed once per form, guarded by an atomic flag. On success the form appears in a full-screen
 * dialog that cannot be cancelled. On failure the listener builds a form error, then lets
 * ConsentHelper continue the splash flow so startup never waits on a form that did not appear.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import u6.k_2;
import u6.l_2;
import u6.r0_2;
import u6.s0_2;
import u6.w_2;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.SplashActivity;

public final class ConsentFormLoadListener implements m8.d_2 {
    public final SplashActivity activity;

    public ConsentFormLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u6.h_2 consentForm) {
        int stable = SplashActivity.stable;
        SplashActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        s0_2 consentInformation = activity.consentInformation;
        // consentInformation is a late-initialised field, so reading it before the splash activity
        // sets it throws instead of yielding null.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        boolean initialized;
        // The initialised flag is read under the lock object d. Until it is set, the status counts
        // as 0 rather than being read from preferences.
        synchronized (consentInformation.d) {
            initialized = consentInformation.e;
        }
        // Only status 2 leads to showing the form; any other value, including the 0 used before
        // initialisation, leaves this callback silent.
        if ((!initialized ? 0 : consentInformation.a.b.getInt("consent_status", 0)) == 2) {
            ConsentHelper consentHelper = new ConsentHelper(activity);
            Handler mainHandler = w_2.a;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            r0_2 formError;
            // compareAndSet lets only the first call take the show path. Later calls build an
            // error whose message depends on the l flag.
            if (!consentForm.h.compareAndSet(false, true)) {
                formError = new r0_2(3,
                        true != consentForm.l ? "ConsentForm#show can only be invoked once."
                        : "Privacy options form is being loading. Please try again later.");
            } else {
                l_2 formView = consentForm.g;
                p5.m_2 target = formView.b;
                Objects.requireNonNull(target);
                k_2 task = new k_2(target, 0);
                formView.a.post(task);
                u6.f_2 lifecycleCallbacks = new u6.f_2(consentForm, activity);
                consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                consentForm.k.set(lifecycleCallbacks);
                consentForm.b.a = activity;
                // The translucent, title-less theme, MATCH_PARENT layout (-1, -1) and transparent
                // background make the form cover the screen. setCancelable(false) keeps back
                // presses from closing it.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.g);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // 16777216 is WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, set as
                    // both flag and mask.
                    window.setFlags(16777216, 16777216);
                    // The helper is stored on the form only on the success path; on the failure
                    // paths it is called directly below.
                    consentForm.j.set(consentHelper);
                    dialog.show();
                    consentForm.f = dialog;
                    consentForm.g.a("UMP_messagePresented", "");
                    return;
                }
                // Without a window the dialog cannot be sized or shown, so control falls through
                // to the error path.
                formError = new r0_2(3, "Activity with null windows is passed in.");
            }
            formError.a();
            consentHelper.proceedAfterConsent();
        }
    }
}
