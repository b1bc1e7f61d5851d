/*
 * Opens the private browser result screen for one of seven fixed shortcuts, chosen by a type code
 * set at construction. Each branch puts a fixed domain into the query extra and the same engine
 * name into the searchEngine extra, then starts the activity through the fragment's context. The
 * extra keys match the ones SearchQueryListener writes for typed searches, so the result screen
 * gets both kinds of launch in the same shape.
 */
package app.ui.tools;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto.PrivateBResultActivity;

public final class ResultShortcutClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 5 map to their own cases; every other value, negative ones included, takes the
     * default branch.
     */
    public final int type;

    public final PrivateBrowserFragment fragment;

    public ResultShortcutClickListener(PrivateBrowserFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Held as the base Fragment type, which is enough for requireContext in every branch.
        Fragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                int requestCode = PrivateBrowserFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Intent intent = new Intent(fragment.requireContext(), PrivateBResultActivity.class);
                // The query is a bare domain, not a full URL, and the result screen gets it
                // exactly as written here.
                intent.putExtra("query", "youtube.com");
                // The engine value is the same in all seven branches, so changing it means editing
                // each one.
                intent.putExtra("searchEngine", "Google");
                fragment.requireContext().startActivity(intent);
                return;
            }
            case 1: {
                int requestCode = PrivateBrowserFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.requireContext(), PrivateBResultActivity.class);
                intent.putExtra("query", "facebook.com");
                intent.putExtra("searchEngine", "Google");
                fragment.requireContext().startActivity(intent);
                return;
            }
            case 2: {
                int requestCode = PrivateBrowserFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.requireContext(), PrivateBResultActivity.class);
                intent.putExtra("query", "instagram.com");
                intent.putExtra("searchEngine", "Google");
                fragment.requireContext().startActivity(intent);
                return;
            }
            case 3: {
                int requestCode = PrivateBrowserFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.requireContext(), PrivateBResultActivity.class);
                intent.putExtra("query", "amazon.com");
                intent.putExtra("searchEngine", "Google");
                fragment.requireContext().startActivity(intent);
                return;
            }
            case 4: {
                int requestCode = PrivateBrowserFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.requireContext(), PrivateBResultActivity.class);
                intent.putExtra("query", "google.com");
                intent.putExtra("searchEngine", "Google");
                fragment.requireContext().startActivity(intent);
                return;
            }
            case 5: {
                int requestCode = PrivateBrowserFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.requireContext(), PrivateBResultActivity.class);
                intent.putExtra("query", "github.com");
                intent.putExtra("searchEngine", "Google");
                fragment.requireContext().startActivity(intent);
                return;
            }
            // Code 6 and any other unlisted code land here.
            default: {
                int requestCode = PrivateBrowserFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent(fragment.requireContext(), PrivateBResultActivity.class);
                intent.putExtra("query", "wikipedia.com");
                intent.putExtra("searchEngine", "Google");
                fragment.requireContext().startActivity(intent);
                return;
            }
        }
    }
}
