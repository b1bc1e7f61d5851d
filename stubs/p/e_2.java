package p;

import android.util.LongSparseArray;

/** Stand-in for AndroidX collection's LongSparseArray (name as the build left it), the platform one here. */
public class e_2<E> extends LongSparseArray<E> {
}
