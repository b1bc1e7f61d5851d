package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Stand-in for ExoPlayer's display-info callback as AdMob bundles it (name as the build left it): 5G NSA is 10, else 4G (5). */
public final class yw0 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final ay0 observer;

    public yw0(ay0 observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        ay0.f(observer, override == 3 || override == 4 || override == 5 ? 10 : 5);
    }
}
