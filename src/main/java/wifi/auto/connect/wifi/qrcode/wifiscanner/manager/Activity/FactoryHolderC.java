package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the single shared instance that wraps InstanceFactory.
 */
public abstract class FactoryHolderC {
    public final static Lazy instance;

    //This block of code gets executed when the class is loaded in the memory
    static {
        // The factory instance of the InstanceFactory class is passed to the holder
        instance = LazyKt.lazy(InstanceFactory.INSTANCE);
    }
}
