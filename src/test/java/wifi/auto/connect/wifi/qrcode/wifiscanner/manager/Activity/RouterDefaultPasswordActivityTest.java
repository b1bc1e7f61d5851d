package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RouterDefaultPasswordActivityTest {
    private RouterDefaultPasswordActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(RouterDefaultPasswordActivity.class).setup().get();
    }

    private List<String> brands() {
        // Only attached children are read, so counts assume the whole list fits on screen.
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        List<String> brands = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            brands.add(((TextView) ((ViewGroup) rows.getChildAt(i)).findViewById(R.id.tv_routerBand)).getText().toString());
        }
        return brands;
    }

    private void search(String text) {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(text, false);
    }

    @Test
    public void searchFiltersTheShippedListByBrand() {
        // The shipped list has 17 brands.
        assertEquals(17, brands().size());
        // The query is trimmed and matched as a case-insensitive substring: "link" matches D-Link,
        // Linksys and TP-Link, in list order.
        search("  link ");
        assertEquals(List.of("D-Link", "Linksys", "TP-Link"), brands());
    }

    @Test
    public void searchWithNoMatchShowsNothingAndClearingRestoresAll() {
        search("zzz");
        assertEquals(List.of(), brands());
        // An empty query restores all 17 brands.
        search("");
        assertEquals(17, brands().size());
    }
}
