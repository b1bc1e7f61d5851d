package billing;

/** Stand-in for Play Billing's BillingFlowParams.Builder; a new builder holds an optional subscription update, as Play's does. */
public final class FlowParamsBuilder {
    public Object skuDetails;
    public Object productDetailsParams;
    public Object accountId;
    public Object profileId;
    public Object subscriptionUpdate;
    public boolean personalized;

    public FlowParamsBuilder(int unused) {
        SubscriptionUpdateBuilder update = new SubscriptionUpdateBuilder();
        update.updateOptional = true;
        subscriptionUpdate = update;
    }
}
