package androidx.appcompat.app;

import android.view.View;

/** Stand-in for AppCompat's ActionBar over a Toolbar: m = setDisplayHomeAsUpEnabled; p, n, o (display options) change nothing here. */
public class ActionBar {
    private final View toolbar;
    public boolean homeAsUp;

    ActionBar(View toolbar) {
        this.toolbar = toolbar;
    }

    public void m(boolean enabled) {
        homeAsUp = enabled;
    }

    public void n() {
    }

    public void o() {
    }

    public void p() {
    }
}
