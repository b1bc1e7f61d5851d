package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

/**
 * Holds the single shared instance that wraps InstanceFactory.
 */
public abstract class FactoryHolderC {
    public final static fa.g_2 instance;

    //This block of code gets executed when the class is loaded in the memory
    static {
        fa.g_2 serviceC;
        // The factory instance of the InstanceFactory class is passed to the holder
        serviceC = new fa.g_2(InstanceFactory.INSTANCE);
        instance = serviceC;
    }
}
