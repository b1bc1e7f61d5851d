package xa;

import q.j_2;

/** Stand-in for the app's ad config (xa.t_2): ads on/off and placeholder ad unit ids; the same name is also CallbackToFutureAdapter (n = getFuture). */
public final class t_2 {
    /** Ads on (1) or off (0). */
    public static int q = 1;
    /** Interstitial unit. */
    public static String t = "placeholder-interstitial";
    /** Native unit. */
    public static String u = "placeholder-native";
    /** Banner unit. */
    public static String v = "placeholder-banner";

    /** CallbackToFutureAdapter.getFuture. */
    public static p8.a_2 n(j_2.Resolver resolver) {
        return j_2.getFuture(resolver);
    }
}
