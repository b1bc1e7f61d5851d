package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import core.LazyValue;

/**
 * Holds one shared lazy value built from the single RetrofitClientProvider instance.
 */
public abstract class ConstantsHolder {
    public static final LazyValue defaultLoader;


    static {
        final RetrofitClientProvider instance = RetrofitClientProvider.INSTANCE;
        defaultLoader = new LazyValue(instance);
    }
}
