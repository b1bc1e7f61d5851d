package androidx.appcompat.widget;

/** Stand-in for AppCompat's SearchView.OnQueryTextListener (name as the build left it). */
public interface d3_2 {
    boolean onQueryTextSubmit(String query);

    boolean onQueryTextChange(String newText);
}
