package collections;

import java.util.LinkedHashSet;

/** Stand-in for AndroidX ArraySet (name as the build left it): a small set with an initial capacity. */
public class SmallSet<E> extends LinkedHashSet<E> {
    public SmallSet(int capacity) {
        super(Math.max(capacity, 1));
    }
}
