package app.nativead;

/** Stand-in for AdMob's NativeAd under the app's own name; the AdMob stand-in extends it, so one object serves both names. */
public abstract class NativeAd {
    /**
     * Abstract, so the subclass supplies the headline under either name.
     */
    public abstract String getHeadline();
}
