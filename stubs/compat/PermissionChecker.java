// Stand-in for AndroidX ContextCompat.checkSelfPermission (name as the code uses it); the body is permission.PermissionUtils.
package compat;

import android.content.Context;

import permission.PermissionUtils;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkPermission(Context context, String name) {
        return PermissionUtils.checkPermission(context, name);
    }
}
