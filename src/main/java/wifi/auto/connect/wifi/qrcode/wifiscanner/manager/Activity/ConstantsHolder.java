/*
 * Holds one shared lazy value whose initializer is RetrofitClientProvider.INSTANCE, so it is built
 * only on its first access.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ConstantsHolder {
    public static final Lazy defaultLoader;


    static {
        final RetrofitClientProvider instance = RetrofitClientProvider.INSTANCE;
        defaultLoader = LazyKt.lazy(instance);
    }
}
