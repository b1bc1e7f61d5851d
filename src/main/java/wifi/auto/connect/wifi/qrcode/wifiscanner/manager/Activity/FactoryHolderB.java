package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the single shared instance that wraps MacLookupServiceProvider.
 */
public abstract class FactoryHolderB {
    public final static Lazy instance;

    //This block of code gets executed when the class is loaded in the memory
    static {
        // The provider instance of the MacLookupServiceProvider class is passed to the holder
        instance = LazyKt.lazy(MacLookupServiceProvider.INSTANCE);
    }
}
