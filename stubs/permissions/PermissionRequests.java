package permissions;

import android.app.Activity;

/** Stand-in for AndroidX ActivityCompat.requestPermissions (name as the code uses it). */
public final class PermissionRequests {
    private PermissionRequests() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
