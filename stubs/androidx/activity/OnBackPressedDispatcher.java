package androidx.activity;

import java.util.ArrayDeque;
import java.util.Iterator;

/** Stand-in for AndroidX OnBackPressedDispatcher: the newest enabled callback takes the back press. */
public final class OnBackPressedDispatcher {
    private final ArrayDeque<t_2> callbacks = new ArrayDeque<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(Object owner, t_2 callback) {
        callbacks.push(callback);
    }

    public void onBackPressed() {
        for (Iterator<t_2> it = callbacks.iterator(); it.hasNext(); ) {
            t_2 callback = it.next();
            if (callback.isEnabled()) {
                callback.a();
                return;
            }
        }
        fallback.run();
    }

    /** onBackPressed under the build's name. */
    public void c() {
        onBackPressed();
    }
}
