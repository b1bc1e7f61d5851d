package a;

import android.os.Binder;

/** Stand-in for AndroidX Custom Tabs' ICustomTabsCallback.Stub (name as the build left it), not rebuilt. */
public class a_2 extends Binder {
    public a_2() {
        // Owner null: queryLocalInterface gives null, unlike the real Stub, which attaches itself.
        attachInterface(null, "android.support.customtabs.ICustomTabsCallback");
    }
}
