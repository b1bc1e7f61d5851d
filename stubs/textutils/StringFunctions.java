package textutils;

/** Stand-in for Kotlin's StringsKt under the name the code uses: trim hands on to kotlin-stdlib. */
public final class StringFunctions {
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
