package billing.support;

import billing.BillingStatuses;

/** Stand-in for Play Billing's fixed BillingResults as BillingTask names them (the same as billing.BillingStatuses). */
public final class LogEvents {
    public static final LogEvent successEvent = BillingStatuses.ok;
    public static final LogEvent failureEvent = BillingStatuses.fromCode(3, "Billing service unavailable on device.");

    private LogEvents() {
    }
}
