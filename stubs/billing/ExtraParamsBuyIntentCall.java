package billing;

import android.os.Bundle;

/** Stand-in for Play Billing's getBuyIntentExtraParams call: the same answer as BuyIntentCall. */
public final class ExtraParamsBuyIntentCall extends BuyIntentCall {
    public ExtraParamsBuyIntentCall(BillingConnection client, int apiVersion, String productId, String skuType, FlowParams params, Bundle extras) {
        // Params and extras are dropped here; the real call sends them.
        super(client, productId, skuType, apiVersion);
    }
}
