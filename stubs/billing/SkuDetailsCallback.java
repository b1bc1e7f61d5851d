package billing;

import java.util.ArrayList;

/** Stand-in for Play Billing's SkuDetailsResponseListener. */
public interface SkuDetailsCallback {
    void onSkuDetailsResponse(BillingStatus billingResult, ArrayList skuDetailsList);
}
