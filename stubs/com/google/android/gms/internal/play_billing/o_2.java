package com.google.android.gms.internal.play_billing;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Play Billing's internal ImmutableMap factory (name as the build left it): a map of the first size key/value pairs. */
public final class o_2 {
    private o_2() {
    }

    public static Map a(int size, Object[] keysAndValues, Object unused) {
        Map map = new HashMap();
        for (int i = 0; i < size; i++) {
            map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return map;
    }
}
