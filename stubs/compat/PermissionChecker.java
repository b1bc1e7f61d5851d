package compat;

import android.content.Context;

/** Stand-in for AndroidX ContextCompat.checkSelfPermission (name as the code uses it): 0 granted, -1 denied. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
