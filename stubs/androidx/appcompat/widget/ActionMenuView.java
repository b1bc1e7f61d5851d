package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import menu.MenuCallback;

/** Stand-in for AppCompat's ActionMenuView (fields as the build left them): A item-click listener, v menu callback, t presenter. */
public class ActionMenuView extends LinearLayout {
    public r_2 A;
    public MenuCallback v;
    public o_2 t;

    public ActionMenuView(Context context) {
        super(context);
    }
}
