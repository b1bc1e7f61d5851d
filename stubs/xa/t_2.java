package xa;

/** Stand-in for the app's ad config (xa.t_2): ads on/off and placeholder ad unit ids. */
public final class t_2 {
    /** Ads on (1) or off (0). */
    public static int q = 1;
    /** Interstitial unit. */
    public static String t = "placeholder-interstitial";
    /** Native unit. */
    public static String u = "placeholder-native";
    /** Banner unit. */
    public static String v = "placeholder-banner";
}
