package app.dispatch;

import android.app.Activity;

/** Stand-in for AndroidX ActivityCompat (name as the build left it): x0 = shouldShowRequestPermissionRationale, w0 = requestPermissions. */
public final class i_2 {
    private i_2() {
    }

    public static boolean x0(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void w0(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
