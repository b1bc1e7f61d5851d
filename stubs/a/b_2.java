package a;

import android.os.IInterface;

/** Stand-in for AndroidX Custom Tabs' ICustomTabsCallback (name as the build left it), not rebuilt: type only. */
public interface b_2 extends IInterface {
}
