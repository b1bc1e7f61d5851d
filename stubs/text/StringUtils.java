package text;

import kotlin.text.StringsKt;

/** Stand-in for Kotlin's text functions under the name the code uses: trim, hands on to kotlin-stdlib. */
public final class StringUtils {
    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
