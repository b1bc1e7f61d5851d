package app;

import android.view.Window;

/** Stand-in for AppCompat's ToolbarActionBar (name as the code uses it): the window callback. */
public class ActionBarImpl {
    public final Window.Callback windowCallback;

    public ActionBarImpl(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
