package wa;

import kotlin.text.StringsKt;

/** Stand-in for Kotlin's text functions (name as the build left it): Q = contains, hands on to kotlin-stdlib. */
public final class i_2 {
    private i_2() {
    }

    public static boolean Q(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
