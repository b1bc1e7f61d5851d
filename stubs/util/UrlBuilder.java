package util;

/** Stand-in for a Kotlin string-template helper under the name the code uses: appends the parts and gives the string. */
public final class UrlBuilder {
    public static String buildString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
