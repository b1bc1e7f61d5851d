package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AndroidX ActivityResultLauncher of the contracts the app registers. A launch with
 * permissions (RequestPermission, RequestMultiplePermissions) asks the activity for them and hands
 * the answer (granted = all granted) to the callback; permissions already held answer at once, as
 * the contract does. A launch with an intent (StartActivityForResult) starts it for a result, which
 * the activity's onActivityResult hands to the callback as an ActivityResult.
 */
public final class ActivityResultLauncher {
    private static final Map<Integer, ActivityResultLauncher> pending = new HashMap<>();
    private static int nextCode = 0x100;
    private final Fragment fragment;
    private final Activity activity;
    private final ActivityResultCallback callback;
    private final int requestCode = nextCode++;

    public ActivityResultLauncher(Fragment fragment, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.activity = null;
        this.callback = callback;
    }

    /** An activity's launcher (registerForActivityResult on the activity). */
    public ActivityResultLauncher(Activity activity, ActivityResultCallback callback) {
        this.fragment = null;
        this.activity = activity;
        this.callback = callback;
    }

    private Activity activity() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public void launch(String permission) {
        launch(new String[]{permission});
    }

    public void launch(String[] permissions) {
        Activity activity = activity();
        boolean held = true;
        for (String permission : permissions) {
            held &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            // Gives one Boolean even for several permissions; AndroidX's
            // RequestMultiplePermissions gives a map with one entry per permission.
            callback.onActivityResult(Boolean.TRUE);
            return;
        }
        pending.put(requestCode, this);
        activity.requestPermissions(permissions, requestCode);
    }

    public void launch(Intent intent) {
        pending.put(requestCode, this);
        activity().startActivityForResult(intent, requestCode);
    }

    /** The activity's onRequestPermissionsResult: answers the launcher that asked, if any. */
    public static boolean dispatch(int requestCode, int[] grantResults) {
        ActivityResultLauncher launcher = pending.remove(requestCode);
        if (launcher == null) {
            return false;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        launcher.callback.onActivityResult(granted);
        return true;
    }

    /** The activity's onActivityResult: answers the launcher that started the intent, if any. */
    public static boolean dispatch(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher launcher = pending.remove(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.onActivityResult(new ActivityResult(resultCode, data));
        return true;
    }
}
