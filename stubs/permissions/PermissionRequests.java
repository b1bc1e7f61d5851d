// Stand-in for AndroidX ActivityCompat under another name the code uses; the body is app.dispatch.i_2.
package permissions;

import android.app.Activity;

public final class PermissionRequests {
    private PermissionRequests() {
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return app.dispatch.i_2.x0(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        app.dispatch.i_2.w0(activity, permissions, requestCode);
    }
}
