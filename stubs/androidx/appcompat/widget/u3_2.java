package androidx.appcompat.widget;

/** Stand-in for AppCompat's Toolbar.OnMenuItemClickListener (name as the build left it). */
public interface u3_2 {
}
