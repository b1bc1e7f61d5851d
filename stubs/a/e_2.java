package a;

import android.os.IInterface;

/** Stand-in for AndroidX Custom Tabs' ICustomTabsService (name as the build left it), not rebuilt: type only. */
public interface e_2 extends IInterface {
}
