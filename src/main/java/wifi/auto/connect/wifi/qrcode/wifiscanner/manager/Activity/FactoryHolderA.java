package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

/**
 * Holds the single shared instance that wraps PublicIpServiceFactory.
 */
public abstract class FactoryHolderA {
    public final static fa.g_2 instance;

    //This block of code gets executed when the class is loaded in the memory
    static {
        fa.g_2 serviceA;
        // The factory instance of the PublicIpServiceFactory class is passed to the holder
        serviceA = new fa.g_2(PublicIpServiceFactory.INSTANCE);
        instance = serviceA;
    }
}
