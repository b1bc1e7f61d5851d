package common;

/** Stand-in for Play services' Preconditions (checkState, checkNotNull). */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
