package validation;

import android.text.TextUtils;

/** Stand-in for Play services' Preconditions.checkNotEmpty. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
