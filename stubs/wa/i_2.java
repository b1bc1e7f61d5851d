package wa;

/** Stand-in for Kotlin's StringsKt (name as the build left it): t0 = trim, handing on to kotlin-stdlib. */
public final class i_2 {
    public static CharSequence t0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
