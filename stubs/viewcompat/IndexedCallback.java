package viewcompat;

import java.util.ArrayList;

import persistence.StoreFunction;

/** Stand-in for datatransport's store step 9 (load the pending delivery contexts), plain: none are kept here. */
public final class IndexedCallback implements StoreFunction {
    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }

    @Override
    public Object apply(Object database) {
        return new ArrayList();
    }
}
