package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.MenuEntry;
import menu.MenuModel;

/** Stand-in for AppCompat's MenuItemHoverListener (name as the build left it): d = hover enter, i = hover exit. */
public interface k2_2 {
    void d(MenuModel menu, MenuEntry item);

    void i(MenuModel menu, MenuItem item);
}
