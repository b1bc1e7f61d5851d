package androidx.appcompat.widget;

/** Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener (name as the build left it). */
public interface r_2 {
}
