package app.dispatch;

import android.os.Bundle;

/** Stand-in for Play Billing's bundle and string helpers as BillingTask names them; bundleOf is BundleUtils'. */
public final class DispatchHelper {
    private DispatchHelper() {
    }

    public static Bundle bundleOf(String key, String value) {
        return BundleUtils.bundleOf(key, value);
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
