package app.dispatch;

import android.view.MenuItem;
import androidx.fragment.app.Fragment;
import checks.NullChecks;
import app.ui.tools.HomeFragment;
import app.ui.tools.PasswordGeneratorFragment;
import app.ui.tools.PrivateBrowserFragment;
import navigation.ItemSelectedListener;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.MainActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

/**
 * One object serves several unrelated callback interfaces. `kind` picks the branch inside methods
 * that handle more than one case, and `target` is cast to whatever that branch expects. A
 * kind/target pair that don't match fails with a ClassCastException only when the callback fires.
 */
public final class DispatchingCallback implements ItemSelectedListener {

    public final int kind;
    public final Object target;

    /**
     * Nothing checks `kind` or `target` here. A bad pairing surfaces later, at the cast in
     * whichever callback runs.
     */
    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = (MainActivity) this.target;
        int initMarker = MainActivity.stable;
        NullChecks.checkNotNullParameter(mainActivity, "this$0");
        NullChecks.checkNotNullParameter(menuItem, "item");
        // Each known item replaces the shown fragment. The method returns true for every item,
        // including unknown ids, which leave the screen unchanged.
        int itemId = menuItem.getItemId();
        Fragment fragment = null;
        if (itemId == R.id.menu_home) {
            fragment = new HomeFragment();
        } else if (itemId == R.id.menu_privateBrowser) {
            fragment = new PrivateBrowserFragment();
        } else if (itemId == R.id.menu_passwordGenerator) {
            fragment = new PasswordGeneratorFragment();
        }
        if (fragment != null) {
            mainActivity.showFragment(fragment);
            return true;
        }
        return true;
    }
}
