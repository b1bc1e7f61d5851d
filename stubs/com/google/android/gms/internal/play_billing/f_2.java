package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's internal ImmutableList (name as the build left it): a read-only copy. */
public class f_2 extends AbstractList {
    public static final d_2 b = new d_2();
    private final List items;

    f_2(List items) {
        this.items = items;
    }

    public static f_2 o(List items) {
        return new f_2(new ArrayList(items));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
