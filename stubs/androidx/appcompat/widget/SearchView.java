package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.MacFieldWatcher;

/**
 * Stand-in for AppCompat's SearchView: a query field whose text watcher is the library's own,
 * merged into MacFieldWatcher's search mode.
 */
public class SearchView extends LinearLayout {
    public final EditText mSearchSrcTextView;
    public final View mGoButton;
    public final View mVoiceButton;
    public CharSequence mUserQuery;
    public CharSequence mOldQueryText;
    public boolean mVoiceButtonEnabled;
    public boolean mIconified;
    public OnQueryTextListener mOnQueryChangeListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSearchSrcTextView = new EditText(context);
        mSearchSrcTextView.setSingleLine(true);
        addView(mSearchSrcTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mGoButton = new View(context);
        mVoiceButton = new View(context);
        mSearchSrcTextView.addTextChangedListener(new MacFieldWatcher(this, 3));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setQuery(CharSequence query, boolean submit) {
        mSearchSrcTextView.setText(query);
        // Unlike AppCompat, this submits an empty query too and leaves mUserQuery unset.
        if (submit && mOnQueryChangeListener != null) {
            mOnQueryChangeListener.onQueryTextSubmit(query.toString());
        }
    }

    public CharSequence getQuery() {
        return mSearchSrcTextView.getText();
    }

    /** This stand-in has no submit button. */
    public void updateSubmitButton(boolean hasText) {
    }

    /** This stand-in has no close button. */
    public void updateCloseButton() {
    }

    /** This stand-in has no submit area. */
    public void updateSubmitArea() {
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}
