package app.broadcast;

/** Stand-in for AdMob's screen-state holder (not rebuilt): whether the user is present. */
public class ScreenStateHolder {
    public boolean userPresent;
}
