package config;

import com.google.android.gms.internal.ads.ei;

/** Stand-in for AdMob's flag store, plain: every flag has its default value. */
public final class AdConfigHolder {
    public static final AdConfigHolder instance = new AdConfigHolder();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(ei flag) {
            return flag.defaultValue;
        }
    }
}
