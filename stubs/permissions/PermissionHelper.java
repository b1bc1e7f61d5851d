package permissions;

import android.app.Activity;
import android.content.Context;

/** Stand-in for AndroidX ActivityCompat's permission calls and ContextCompat.checkSelfPermission (name as the code uses it). */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
