package p;

import java.util.HashSet;

/** Stand-in for AndroidX collection's ArraySet (name as the build left it), a plain set here. */
public class c_2<E> extends HashSet<E> {
}
