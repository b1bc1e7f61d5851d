package app.dispatch;

/** Stand-in: an outlined string template (Kotlin's StringBuilder joins), as the code names it. */
public final class TextFormat {
    private TextFormat() {
    }

    public static String join(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
