package subscriptions;

/** Stand-in for Play Billing's SubscriptionUpdateParams. */
public final class SubscriptionUpdate {
    public Object purchaseToken;
    public int replaceMode;
    public Object externalTransactionId;
}
