package app.ui;

/**
 * Registered enabled, so it always takes over the back press.
 */
public final class BackPressHandler extends androidx.activity.t_2 {
    public BackPressHandler() {
        super(true);
    }

    // Back presses are ignored.
    @Override
    public final void a() {
    }
}
