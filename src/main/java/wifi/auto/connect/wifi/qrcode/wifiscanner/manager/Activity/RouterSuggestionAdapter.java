package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import androidx.appcompat.widget.SearchView;

/**
 * The router screen's search listener; typing filters through the search field's watcher
 * (MacFieldWatcher), and a submit changes nothing more.
 */
public final class RouterSuggestionAdapter implements SearchView.OnQueryTextListener {
    public final RouterDefaultPasswordActivity activity;

    public RouterSuggestionAdapter(RouterDefaultPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry out its default action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false lets the SearchView carry out its default action for each change.
        return false;
    }
}
