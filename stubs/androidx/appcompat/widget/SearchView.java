package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacFieldWatcher;

/**
 * Stand-in for AppCompat's SearchView with the field names the build left: a query field (p) whose
 * text watcher is the library's own, merged into MacFieldWatcher's search mode.
 */
public class SearchView extends LinearLayout {
    public final EditText p;
    public final View u;
    public final View w;
    public CharSequence B0;
    public CharSequence W;
    public boolean V;
    public boolean O;
    public d3_2 K;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        p = new EditText(context);
        p.setSingleLine(true);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        u = new View(context);
        w = new View(context);
        p.addTextChangedListener(new MacFieldWatcher(this, 3));
    }

    public void setOnQueryTextListener(d3_2 listener) {
        K = listener;
    }

    public void setQuery(CharSequence query, boolean submit) {
        p.setText(query);
        if (submit && K != null) {
            K.onQueryTextSubmit(query.toString());
        }
    }

    public CharSequence getQuery() {
        return p.getText();
    }

    /** updateSubmitButton: this stand-in has no submit button. */
    public void x(boolean hasText) {
    }

    /** updateCloseButton: this stand-in has no close button. */
    public void t() {
    }

    /** updateSubmitArea: this stand-in has no submit area. */
    public void w() {
    }
}
