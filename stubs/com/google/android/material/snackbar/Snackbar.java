package com.google.android.material.snackbar;

import android.view.View;
import android.widget.Toast;

/** Stand-in for Material's Snackbar: the message is shown as a short toast on the view's window. */
public final class Snackbar {
    public static final int LENGTH_SHORT = -1;

    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // Any other duration gives a long toast, unlike Snackbar.
        return new Snackbar(Toast.makeText(view.getContext(), text, duration == LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG));
    }

    public void show() {
        toast.show();
    }
}
