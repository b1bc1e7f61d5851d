package app.comparators;

import h6.m_2;

import java.util.Comparator;

/**
 * Stateless comparator using each element's own compareTo; a shared singleton is enough.
 */
public final class NaturalOrderComparator implements Comparator<Comparable<? super Object>> {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final Comparator<Comparable<? super Object>> reversed() {
        // Returns the shared reverse singleton instead of wrapping this comparator.
        return ReverseOrderComparator.INSTANCE;
    }

    @Override
    public final int compare(Comparable<? super Object> a, Comparable<? super Object> b) {
        m_2.g(a, "a");
        m_2.g(b, "b");
        return a.compareTo(b);
    }
}
