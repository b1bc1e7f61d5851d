package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's getBuyIntent call: billing is unavailable here (code 3) unless a test set BillingConnection.testPurchase. */
public class BuyIntentCall implements Callable<Bundle> {
    public final String productId;

    /**
     * Client, type and API level are ignored here.
     */
    public BuyIntentCall(BillingConnection client, String productId, String skuType, int apiVersion) {
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        if (BillingConnection.testPurchase) {
            bundle.putInt("RESPONSE_CODE", 0);
        } else {
            bundle.putInt("RESPONSE_CODE", 3);
            bundle.putString("DEBUG_MESSAGE", "Billing is not available here: " + productId + " was not purchased.");
        }
        return bundle;
    }
}
