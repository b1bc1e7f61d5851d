package wa;

import kotlin.text.StringsKt;

/** Stand-in for Kotlin's StringsKt (name as the build left it): t0 = trim, j0 = replace, Q = contains; hands on to kotlin-stdlib. */
public final class i_2 {
    private i_2() {
    }

    public static CharSequence t0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String j0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean Q(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
