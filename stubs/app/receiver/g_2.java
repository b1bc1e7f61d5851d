package app.receiver;

/** Stand-in for AppCompat's AlertController.AlertParams (name as the build left it): k = cancelable. */
public final class g_2 {
    public boolean k = true;
}
