package app.data;

/** Stand-in for an AdMob platform helper (type only). */
public final class PlatformHelper {
}
