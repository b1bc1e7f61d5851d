package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AndroidX FragmentManager: one fragment per container, replaced at once on commit. */
public final class FragmentManager {
    private final Activity activity;
    private Fragment current;
    private boolean started;
    private boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        if (current != null && started) {
            current.onStop();
        }
        current = fragment;
        fragment.activity = activity;
        View view = fragment.onCreateView(fragment.getLayoutInflater(), container, null);
        container.removeAllViews();
        container.addView(view);
        fragment.view = view;
        if (started) {
            fragment.onStart();
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    public Fragment findFragmentById(int containerId) {
        // The container id is ignored here, unlike AndroidX, which looks the fragment up by
        // container.
        return current;
    }

    public void start() {
        started = true;
        if (current != null) {
            current.onStart();
        }
    }

    public void resume() {
        resumed = true;
        if (current != null) {
            current.onResume();
        }
    }

    public void pause() {
        resumed = false;
    }

    public void stop() {
        started = false;
        if (current != null) {
            current.onStop();
        }
    }
}
