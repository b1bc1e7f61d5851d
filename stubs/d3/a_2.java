package d3;

import android.content.Context;

import billing.BillingConnection;
import billing.BillingStatuses;
import billing.PurchasesListener;
import billing.SkuDetailsCallback;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.measurement.i5_2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Play Billing's BillingClient (name as the build left it): the same client as billing.BillingConnection. */
public final class a_2 extends BillingConnection {
    public a_2(Context context, PurchasesListener listener) {
        super(context, listener);
    }

    /** isReady */
    public boolean a() {
        return isReady();
    }

    /** querySkuDetailsAsync: each asked product is known, of the asked type. */
    public void b(i5_2 params, SkuDetailsCallback listener) {
        ArrayList details = new ArrayList();
        try {
            // Every id asked for comes back, unlike Play, which leaves out unknown products.
            for (Object productId : (java.util.List) params.c) {
                details.add(new SkuDetails(new JSONObject().put("productId", productId).put("type", params.b)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        handler.post(() -> listener.onSkuDetailsResponse(BillingStatuses.ok, details));
    }
}
