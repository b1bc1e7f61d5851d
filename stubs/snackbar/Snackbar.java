package snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for Material's Snackbar: a text bar at the bottom of the screen's content for a short while. */
public final class Snackbar {
    public static final int[] STYLE_ATTRS = new int[0];
    private static final long SHORT_MS = 1500;

    private final ViewGroup parent;
    private final TextView bar;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        bar = new TextView(parent.getContext());
        bar.setText(text);
    }

    public static Snackbar make(View view, CharSequence text) {
        ViewGroup parent = null;
        // Unlike Material, a CoordinatorLayout on the way does not stop this search.
        for (ViewParent p = view instanceof ViewGroup ? (ViewGroup) view : view.getParent(); p instanceof ViewGroup; p = p.getParent()) {
            parent = (ViewGroup) p;
            if (parent.getId() == android.R.id.content) {
                break;
            }
        }
        return new Snackbar(parent, text);
    }

    public void show() {
        if (parent instanceof FrameLayout) {
            parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            parent.addView(bar);
        }
        bar.postDelayed(() -> parent.removeView(bar), SHORT_MS);
    }
}
