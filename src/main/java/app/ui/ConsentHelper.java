/*
 * Continues the splash flow once the consent step ends. It reads the consent status the same way
 * the load listener does and calls onConsentObtained only when the status is 3. After that it
 * calls continueAfterConsent in every case.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import u6.s0_2;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.SplashActivity;

public final class ConsentHelper {
    public final SplashActivity activity;

    public ConsentHelper(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final void proceedAfterConsent() {
        int stable = SplashActivity.stable;
        SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        s0_2 consentInformation = splashActivity.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        boolean initialized;
        synchronized (consentInformation.d) {
            initialized = consentInformation.e;
        }
        // Before the consent state is initialised the status counts as 0. In that case
        // onConsentObtained is skipped, but continueAfterConsent still runs.
        if ((initialized ? consentInformation.a.b.getInt("consent_status", 0) : 0) == 3) {
            splashActivity.onConsentObtained();
        }
        splashActivity.continueAfterConsent();
    }
}
