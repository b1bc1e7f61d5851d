package com.android.billingclient.api;

import org.json.JSONObject;

/** Stand-in for Play Billing's SkuDetails: the product's JSON (b) and its type (a()). */
public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(JSONObject json) {
        this.b = json;
    }

    public String a() {
        return b.optString("type");
    }
}
