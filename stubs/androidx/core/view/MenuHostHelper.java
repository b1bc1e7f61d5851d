package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for AndroidX's MenuHostHelper: b = its menu providers; a = onMenuItemSelected, here called without an item, so no provider takes it. */
public class MenuHostHelper {
    public final CopyOnWriteArrayList<core.MenuProvider> b = new CopyOnWriteArrayList<>();

    public boolean a() {
        return false;
    }
}
