package app.dispatch;

import android.os.Bundle;

/** Stand-in for Play Billing's bundle helper as DispatchingCallback names it: a Bundle of one string. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
