package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AppCompat's Toolbar: a plain bar holding its children; a (menu view), G (menu host),
 * I (item-click listener), O (menu callback) as the build left them.
 */
public class Toolbar extends FrameLayout {
    public ActionMenuView a;
    public final androidx.core.view.MenuHostHelper G = new androidx.core.view.MenuHostHelper();
    public u3_2 I;
    public menu.MenuCallback O;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
