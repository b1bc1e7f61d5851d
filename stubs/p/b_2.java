package p;

import java.util.HashMap;

/** Stand-in for AndroidX collection's ArrayMap (name as the build left it), a plain map here. */
public class b_2<K, V> extends HashMap<K, V> {
}
