package billing;

/** Stand-in for Play Billing's BillingResult as DispatchingCallback names it: the same class as billing.support.LogEvent. */
public class BillingStatus extends billing.support.LogEvent {
    public BillingStatus(int code, String name) {
        super(code, name);
    }
}
