package app.common;

/** Stand-in: Kotlin's ArraysKt (name as the code uses it, index first); hands on to kotlin-stdlib. */
public final class ArraysKt {
    private ArraysKt() {
    }

    public static <T> T getOrNull(int index, T[] array) {
        return kotlin.collections.ArraysKt.getOrNull(array, index);
    }
}
