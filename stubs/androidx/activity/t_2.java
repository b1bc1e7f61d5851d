package androidx.activity;

/** Stand-in for AndroidX OnBackPressedCallback (name as the build left it): a back handler that can be switched off. */
public abstract class t_2 {
    private boolean enabled;

    public t_2(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** handleOnBackPressed */
    public abstract void a();
}
