/*
 * Compares two non-null Comparable values in natural ascending order through one shared instance,
 * and reversed() returns the shared descending comparator.
 */
package app.comparators;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator<Comparable<? super Object>> {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final Comparator<Comparable<? super Object>> reversed() {
        // Returns the existing descending singleton instead of a wrapping view, so reversing twice
        // lands back on this same instance.
        return ReverseOrderComparator.INSTANCE;
    }

    @Override
    public final int compare(Comparable<? super Object> a, Comparable<? super Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }
}
