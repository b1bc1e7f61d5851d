/*
 * Compares two non-null Comparable values in descending order through one shared instance, and
 * reversed() returns the shared ascending comparator.
 */
package app.comparators;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator<Comparable<? super Object>> {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final Comparator<Comparable<? super Object>> reversed() {
        return NaturalOrderComparator.INSTANCE;
    }

    @Override
    public final int compare(Comparable<? super Object> a, Comparable<? super Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Swapping the operands flips the order: for a = 1 and b = 2 this evaluates
        // 2.compareTo(1), which is positive, so 2 sorts before 1.
        return b.compareTo(a);
    }
}
