package billing;

/** Stand-in for Play Billing's BillingFlowParams. */
public final class FlowParams {
    public boolean packageNameProvided;
    public String accountId;
    public String profileId;
    public Object subscriptionUpdate;
    public Object skuDetails;
    public boolean personalized;
    public Object products;

    public FlowParams(int unused) {
    }

    public String getAccountId() {
        return accountId;
    }
}
