package androidx.activity;

/** Stand-in for AndroidX OnBackPressedCallback: a back handler that can be switched off. */
public abstract class OnBackPressedCallback {
    /**
     * There is no remove() here, unlike AndroidX.
     */
    private boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
