package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

/**
 * Holds the single shared instance that wraps MacLookupServiceProvider.
 */
public abstract class FactoryHolderB {
    public final static fa.g_2 instance;

    //This block of code gets executed when the class is loaded in the memory
    static {
        fa.g_2 serviceB;
        // The provider instance of the MacLookupServiceProvider class is passed to the holder
        serviceB = new fa.g_2(MacLookupServiceProvider.INSTANCE);
        instance = serviceB;
    }
}
