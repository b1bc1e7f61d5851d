package permissions;

import android.app.Activity;

/** Stand-in for AndroidX ActivityCompat's permission calls (name as the code uses it). */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
