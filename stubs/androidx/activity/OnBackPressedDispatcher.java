package androidx.activity;

import java.util.ArrayDeque;
import java.util.Iterator;

/** Stand-in for AndroidX OnBackPressedDispatcher: the newest enabled callback takes the back press. */
public final class OnBackPressedDispatcher {
    private final ArrayDeque<OnBackPressedCallback> callbacks = new ArrayDeque<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /**
     * Owner ignored, unlike AndroidX, which follows its lifecycle.
     */
    public void addCallback(Object owner, OnBackPressedCallback callback) {
        callbacks.push(callback);
    }

    public void onBackPressed() {
        for (Iterator<OnBackPressedCallback> it = callbacks.iterator(); it.hasNext(); ) {
            OnBackPressedCallback callback = it.next();
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
