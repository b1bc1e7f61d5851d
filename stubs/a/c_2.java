package a;

import android.os.IBinder;

/** Stand-in for AndroidX Custom Tabs' ICustomTabsService proxy (name as the build left it): a is the remote binder. */
public class c_2 implements e_2 {
    public final IBinder a;

    public c_2(IBinder remote) {
        this.a = remote;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }
}
