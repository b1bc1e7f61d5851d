package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** Stand-in for Play Billing's BillingClient (the body; d3.a_2 is the same client), not rebuilt: ready at once, every buy answers "not purchased" unless a test set testPurchase. */
public class BillingConnection {
    public static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";
    /** Set by a test only: buys then succeed. */
    public static boolean testPurchase;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PurchasesReceiver receiver = new PurchasesReceiver();
    public final PendingPurchaseOptions pendingPurchaseOptions = new PendingPurchaseOptions();
    public final String libraryVersion = "stand-in";
    public boolean supportsSubscriptions;
    public boolean supportsExtraParams;
    public boolean supportsMultiItem;
    public boolean supportsProductDetails;
    public boolean supportsApi9;
    public boolean supportsApi15;
    public boolean supportsPendingSubscriptions;
    public boolean supportsOfferTokens;
    public boolean alternativeBillingEnabled;
    /** The connection's state as BillingTask's setup probe writes it (the service, levels, state 2 = connected). */
    public Object service;
    public int connectionState;
    public int highestInAppLevel;
    public boolean subscriptionsSupported;
    public boolean level6Supported, level9Supported, level10Supported, level14Supported, level15Supported,
            level16Supported, level17Supported, level19Supported, level21Supported;
    public StateListener stateListener;

    public interface StateListener {
        void onSetupComplete(boolean level21Supported);
    }

    public BillingConnection(Context context, PurchasesListener listener) {
        this.context = context;
        receiver.purchasesListener = listener;
        context.registerReceiver(receiver, new IntentFilter(PURCHASES_UPDATED), Context.RECEIVER_NOT_EXPORTED);
    }

    public boolean isReady() {
        // Always true in this stub, unlike Play Billing's BillingClient, which is ready only while
        // connected.
        return true;
    }

    public void endConnection() {
        context.unregisterReceiver(receiver);
    }

    public void logEvent(Object logEntry) {
    }

    public void logApiSuccess(Object logEntry) {
        logEvent(logEntry);
    }

    public void logApiFailure(Object logEntry) {
        logEvent(logEntry);
    }

    public void reportResult(BillingStatus result) {
        handler.post(() -> receiver.purchasesListener.onPurchasesUpdated(result, null));
    }

    /** Runs the call at once; the caller waits on the returned future. */
    public Future submit(Callable call, long timeoutMillis, Runnable onTimeout, Handler callbackHandler) {
        FutureTask future = new FutureTask(call);
        future.run();
        return future;
    }

    /** Hands the purchase screen's result to the app's purchases listener. */
    public static final class PurchasesReceiver extends BroadcastReceiver {
        public PurchasesListener purchasesListener;

        @Override
        public void onReceive(Context context, Intent intent) {
            List purchases = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
            purchasesListener.onPurchasesUpdated(BillingStatuses.fromCode(intent.getIntExtra("RESPONSE_CODE", 6),
                    intent.getStringExtra("DEBUG_MESSAGE")), purchases);
        }
    }
}
