/*
 * Text watcher whose behaviour depends on mode and on the type of its target. In modes 0 to 2 the
 * target is the MAC address screen. Once a field holds two or more characters, focus moves on
 * (mode 0 to the second field, mode 1 to the third), and mode 2 hides the keyboard. Any other mode
 * treats the target as a SearchView: on each change it refreshes the view's buttons and passes the
 * trimmed query to the router screen's adapter filter. afterTextChanged only handles modes 0 to 2,
 * and onTextChanged only handles the others.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import app.repository.PasswordGeneratorRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Modes 0-2 move focus between the MAC address fields; other modes forward search text to the router list.
public final class MacFieldWatcher implements TextWatcher {
    public final int mode;
    /**
     * Cast to MacAddressActivity or SearchView depending on mode, so a target of the wrong type
     * for its mode throws ClassCastException on the first text change.
     */
    public final KeyEvent.Callback target;

    public MacFieldWatcher(KeyEvent.Callback cb, int i) {
        this.mode = i;
        this.target = cb;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.mode;
        KeyEvent.Callback callback = this.target;

            switch (i) {
                case 0:
                    String str = "";
                    if (editable != null) {
                        String str2 = editable.toString();
                        if (str2 != null) {
                            str = str2;
                        }
                    }
                    // A null editable counts as empty. For example, typing "A" keeps focus here,
                    // and typing "AB" moves focus to the next field.
                    if (str.length() >= 2) {
                        ((EditText) ((MacAddressActivity) callback).getBinding().etMac2).requestFocus();
                        return;
                    }
                    return;
                case 1:
                    String str3 = "";
                    if (editable != null) {
                        String str4 = editable.toString();
                        if (str4 != null) {
                            str3 = str4;
                        }
                    }
                    if (str3.length() >= 2) {
                        ((EditText) ((MacAddressActivity) callback).getBinding().etMac3).requestFocus();
                        return;
                    }
                    return;
                case 2:
                    String str5 = "";
                    if (editable != null) {
                        String str6 = editable.toString();
                        if (str6 != null) {
                            str5 = str6;
                        }
                    }
                    // Mode 2 has no next field to move to. Reaching two characters hides the
                    // keyboard instead, passing etMac3 as the view.
                    if (str5.length() >= 2) {
                        MacAddressActivity macAddressActivity = (MacAddressActivity) callback;
                        EditText edMac3 = (EditText) macAddressActivity.getBinding().etMac3;
                        Intrinsics.checkNotNullExpressionValue(edMac3, "edMac3");
                        macAddressActivity.hideKeyboard(edMac3);
                        return;
                    }
                    return;
                default:
                    return;
            }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Modes 0 to 2 do nothing here; their work happens in afterTextChanged.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                SearchView searchView = (SearchView) this.target;
                CharSequence text = searchView.mSearchSrcTextView.getText();
                searchView.mUserQuery = text;
                boolean hasText = !TextUtils.isEmpty(text);
                searchView.updateSubmitButton(hasText);
                // The voice button shows only when voice search is enabled, the view is expanded
                // and the field is empty, and in that case the go button is hidden. For example,
                // typing one letter makes hasText true, so the voice button goes GONE.
                int visibility = View.GONE;
                if (searchView.mVoiceButtonEnabled && !searchView.mIconified && !hasText) {
                    searchView.mGoButton.setVisibility(View.GONE);
                    visibility = View.VISIBLE;
                }

                searchView.mVoiceButton.setVisibility(visibility);
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                // The listener runs only when the text differs from the last query recorded, so a
                // repeat notification with the same text does not filter again.
                if (searchView.mOnQueryChangeListener != null && !TextUtils.equals(sequence, searchView.mOldQueryText)) {
                    SearchView.OnQueryTextListener suggestion = searchView.mOnQueryChangeListener;
                    String query = sequence.toString();
                    RouterSuggestionAdapter routerSuggestionAdapter = (RouterSuggestionAdapter) suggestion;
                    String queryString;

                    // Surrounding whitespace is trimmed, so "  abc " filters as "abc"; a null
                    // query becomes the empty string.
                    if (query != null) {
                        queryString = StringsKt.trim(query).toString();
                        if (queryString == null) {
                            queryString = "";
                        }
                    } else {
                        queryString = "";
                    }

                    RouterDefaultPasswordActivity activity = routerSuggestionAdapter.activity;

                    PasswordGeneratorRepository adapter = activity.adapter;

                    // The activity's adapter must be set before search text changes; otherwise
                    // this throws an uninitialized-property exception naming "adapter".
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    adapter.filterByBrand(queryString);
                }

                // Recorded after the listener call, so the next change is compared against this
                // text.
                searchView.mOldQueryText = sequence.toString();
        }
    }
}
