package com.google.android.gms.internal.ads;

/** Stand-in for a GMS internal helper (name as the build left it): v(Object) only reads its argument; o/w are outlined string joins. */
public final class ff0 {
    private ff0() {
    }

    public static void v(Object value) {
    }

    /** An outlined StringBuilder: first + second, ready for more appends. */
    public static StringBuilder o(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** An outlined log line: the two parts joined (the SDK's log output is off). */
    public static String w(String first, String second) {
        return first + second;
    }
}
