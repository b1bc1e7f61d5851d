/*
 * Registers three pairs of billing action strings and q2_2 constants through o_2.a during the
 * interface's static setup. It also exposes defaultValue, which is 0, and the first read of that
 * field runs the setup.
 */
package billing.support;

import com.google.android.gms.internal.play_billing.o_2;
import com.google.android.gms.internal.play_billing.q2_2;

public interface BillingConstants {
    static boolean initialize() {
        o_2.a(3, new Object[]{
            "com.android.vending.billing.PURCHASES_UPDATED", q2_2.PURCHASES_UPDATED_ACTION,
            "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", q2_2.LOCAL_PURCHASES_UPDATED_ACTION,
            "com.android.vending.billing.ALTERNATIVE_BILLING", q2_2.ALTERNATIVE_BILLING_ACTION
        }, null);
        return true;
    }

    static int initDefaultValue() {
        return 0;
    }

    /**
     * Declared before defaultValue, so the registration runs first when the interface initializes.
     * defaultValue is not a compile-time constant, so reading it does trigger that initialization.
     */
    static final boolean initialized = initialize();
    public static final int defaultValue = initDefaultValue();
}
