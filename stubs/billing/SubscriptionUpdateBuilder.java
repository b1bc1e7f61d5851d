package billing;

/** Stand-in for Play Billing's SubscriptionUpdateParams.Builder. */
public final class SubscriptionUpdateBuilder {
    public Object oldPurchaseToken;
    public Object externalTransactionId;
    public boolean updateOptional;
    public int replaceMode;
}
