package billing.support;

import billing.BillingConnection;

/** Stand-in for Play Billing's service connection, plain: its lock and client; setup results go to the client's state listener. */
public class ConnectionHolder {
    public final Object lock = new Object();
    public final BillingConnection client;

    public ConnectionHolder(BillingConnection client) {
        this.client = client;
    }

    /**
     * Empty here, so no setup result reaches the listener, unlike Play's connection.
     */
    public void onSetupFinished(LogEvent result) {
    }
}
