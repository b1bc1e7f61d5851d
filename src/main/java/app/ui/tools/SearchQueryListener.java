/*
 * Sends a search submitted on the private browser screen to the result activity, with the typed
 * text as the query.
 */
package app.ui.tools;

import android.content.Intent;
import android.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto.PrivateBResultActivity;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final PrivateBrowserFragment fragment;

    public SearchQueryListener(PrivateBrowserFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // Returning false leaves the SearchView to apply its default behaviour for text changes.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        Intent intent = new Intent(this.fragment.requireContext(), PrivateBResultActivity.class);
        intent.putExtra("query", str);
        intent.putExtra("searchEngine", "Google");
        this.fragment.requireContext().startActivity(intent);
        // Returning true marks the submit as handled, so the SearchView does not run its own
        // default submit action.
        return true;
    }
}
