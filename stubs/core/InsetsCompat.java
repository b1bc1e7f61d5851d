package core;

import android.view.WindowInsets;

/** Stand-in for AndroidX's WindowInsetsCompat: the platform insets. */
public class InsetsCompat {
    public final WindowInsets insets;

    public InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }
}
