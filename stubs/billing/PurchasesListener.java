package billing;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener. */
public interface PurchasesListener {
    void onPurchasesUpdated(BillingStatus result, List purchases);
}
