package app.support;

import android.view.View;

/** Stand-in for AndroidX ViewBindings: finds a view under the given root. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * This also matches rootView itself, unlike AndroidX, which searches only its children.
     */
    public static View findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
