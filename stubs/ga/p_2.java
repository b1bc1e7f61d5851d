package ga;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in for Kotlin's collections (name as the build left it): F0 = toMutableList, hands on to kotlin-stdlib. */
public final class p_2 {
    private p_2() {
    }

    public static List F0(Iterable iterable) {
        return CollectionsKt.toMutableList(iterable);
    }
}
