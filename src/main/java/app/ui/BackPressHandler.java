/*
 * Swallows each back press while enabled, because the callback starts enabled and its handler does
 * nothing.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

public final class BackPressHandler extends OnBackPressedCallback {
    public BackPressHandler() {
        super(true);
    }

    // Back presses are ignored.
    @Override
    public final void handleOnBackPressed() {
    }
}
