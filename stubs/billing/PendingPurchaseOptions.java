package billing;

/** Stand-in for Play Billing's PendingPurchasesParams. */
public final class PendingPurchaseOptions {
    public boolean oneTimeEnabled = true;
    public boolean prepaidEnabled;
}
