package app.data;

/** Stand-in for AdMob's utilities holder, plain: its platform helper. */
public final class AppUtils {
    public static PlatformHelper platformHelper = new PlatformHelper();
}
