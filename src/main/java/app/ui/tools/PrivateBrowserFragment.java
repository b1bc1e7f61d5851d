package app.ui.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * Private browser tab: a search box and shortcut tiles that open the result screen.
 */
public final class PrivateBrowserFragment extends Fragment {
    public static final int REQUEST_CODE = 0;

    /**
     * A tile's index here is the number ResultShortcutClickListener gets, so reordering changes
     * which result each tile opens.
     */
    private static final int[] SHORTCUT_IDS = {R.id.ll_youtube, R.id.ll_facebook, R.id.ll_instagram,
            R.id.ll_amazon, R.id.ll_google, R.id.ll_github, R.id.ll_wikipedia};

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_browser, container, false);
        ((SearchView) view.findViewById(R.id.searchView)).setOnQueryTextListener(new SearchQueryListener(this));
        for (int i = 0; i < SHORTCUT_IDS.length; i++) {
            // Each id must be in fragment_private_browser; otherwise findViewById returns null and
            // this line throws.
            view.findViewById(SHORTCUT_IDS[i]).setOnClickListener(new ResultShortcutClickListener(this, i));
        }
        return view;
    }
}
