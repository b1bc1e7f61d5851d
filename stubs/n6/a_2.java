package n6;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in: Kotlin's collection builders under the name the build left (n6.a_2); hands on to kotlin-stdlib. */
public final class a_2 {
    private a_2() {
    }

    /** listOf */
    public static List V(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
