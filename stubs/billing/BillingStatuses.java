package billing;

/** Stand-in for Play Billing's table of fixed BillingResults (Play's public response codes). */
public final class BillingStatuses {
    public static final BillingStatus ok = new BillingStatus(0, "");
    public static final BillingStatus listenerMissing = new BillingStatus(5, "Purchases listener is not set.");
    public static final BillingStatus disconnected = new BillingStatus(-1, "Service disconnected.");
    public static final BillingStatus timedOut = new BillingStatus(-3, "Timeout communicating with service.");
    public static final BillingStatus subscriptionsUnsupported = new BillingStatus(-2, "Client does not support subscriptions.");
    public static final BillingStatus extraParamsUnsupported = new BillingStatus(-2, "Client does not support extra params.");
    public static final BillingStatus multiItemUnsupported = new BillingStatus(-2, "Client does not support multi-item purchases.");
    public static final BillingStatus productDetailsUnsupported = new BillingStatus(-2, "Client does not support ProductDetails.");
    public static final BillingStatus offerTokenUnsupported = new BillingStatus(-2, "Client does not support offer_id_token.");

    private BillingStatuses() {
    }

    public static BillingStatus fromCode(int code, String debugMessage) {
        return new BillingStatus(code, debugMessage);
    }
}
