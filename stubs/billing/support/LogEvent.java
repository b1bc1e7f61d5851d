package billing.support;

/** Stand-in for Play Billing's BillingResult as the billing log code names it: a response code and its debug message. */
public class LogEvent {
    public final int code;
    public final String name;

    public LogEvent(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
