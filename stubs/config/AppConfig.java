package config;

/** Stand-in for the app's ad config as ProClickListener names it: the Pro screen's full-screen ad unit (placeholder) and ad mode. */
public final class AppConfig {
    public static String adUnitId = "placeholder-fullscreen";
    public static int adMode = 1;
}
