package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

/** Stand-in for Play Billing's ProxyBillingActivityV2 (not rebuilt): c = the receiver of the dialog's result. */
public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver c;
}
