package n6;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in: Kotlin's collection builders under the name the build left (n6.a_2); hands on to kotlin-stdlib. Also AndroidX ContextCompat.checkSelfPermission (y). */
public final class a_2 {
    private a_2() {
    }

    /** listOf */
    public static List V(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** checkSelfPermission: 0 when granted */
    public static int y(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
