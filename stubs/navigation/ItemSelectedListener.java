package navigation;

import android.view.MenuItem;

/** Stand-in for Material's NavigationBarView.OnItemSelectedListener (name as the build left it). */
public interface ItemSelectedListener {
    boolean onNavigationItemSelected(MenuItem menuItem);
}
