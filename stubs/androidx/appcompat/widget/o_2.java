package androidx.appcompat.widget;

/** Stand-in for AppCompat's ActionMenuPresenter (name as the build left it): f = the overflow menu is showing. */
public class o_2 {
    public boolean overflowShowing;

    public boolean f() {
        return overflowShowing;
    }
}
