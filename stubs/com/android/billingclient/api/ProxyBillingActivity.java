package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import billing.BillingConnection;

/** Stand-in for Play Billing's ProxyBillingActivity: no Play purchase screen; it reports the buy (a purchase only when a test set BillingConnection.testPurchase, else canceled) and closes. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendBroadcast(new Intent(BillingConnection.PURCHASES_UPDATED).setPackage(getPackageName())
                .putExtra("RESPONSE_CODE", BillingConnection.testPurchase ? 0 : 1));
        finish();
    }
}
