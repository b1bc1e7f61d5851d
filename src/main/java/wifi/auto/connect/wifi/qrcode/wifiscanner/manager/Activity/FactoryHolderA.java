package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the single shared instance that wraps PublicIpServiceFactory.
 */
public abstract class FactoryHolderA {
    public final static Lazy instance;

    //This block of code gets executed when the class is loaded in the memory
    static {
        // The factory instance of the PublicIpServiceFactory class is passed to the holder
        instance = LazyKt.lazy(PublicIpServiceFactory.INSTANCE);
    }
}
