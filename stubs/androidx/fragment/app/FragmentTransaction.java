package androidx.fragment.app;

/** Stand-in for AndroidX FragmentTransaction: holds one replace until commit. */
public final class FragmentTransaction {
    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    public int commit() {
        // Runs at once; AndroidX defers commit.
        manager.replace(containerId, fragment);
        return 0;
    }
}
