package com.bradania.android.sdk.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyProvider {

    private static final TelephonyProvider instance = new TelephonyProvider();

    public static TelephonyProvider getInstance() {
        return instance;
    }

    public TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
