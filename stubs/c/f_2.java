package c;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AndroidX ActivityResultLauncher of the RequestPermission contract (name as the build
 * left it): request (also a) asks the activity for one runtime permission and hands the answer
 * (granted or not) to the callback; a permission already held answers at once, as the contract does.
 */
public final class f_2 {
    private static final Map<Integer, f_2> pending = new HashMap<>();
    private static int nextCode = 0x100;

    private final Fragment fragment;
    private final Activity owner;
    private final c_2 callback;
    private final int requestCode = nextCode++;

    public f_2(Fragment fragment, c_2 callback) {
        this.fragment = fragment;
        this.owner = null;
        this.callback = callback;
    }

    public f_2(Activity owner, c_2 callback) {
        this.fragment = null;
        this.owner = owner;
        this.callback = callback;
    }

    public void a(String permission) {
        request(permission);
    }

    public void request(String permission) {
        Activity activity = owner != null ? owner : fragment.requireActivity();
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.e(Boolean.TRUE);
            return;
        }
        pending.put(requestCode, this);
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    /** The activity's onRequestPermissionsResult: answers the launcher that asked, if any. */
    public static boolean dispatch(int requestCode, int[] grantResults) {
        f_2 launcher = pending.remove(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.e(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        return true;
    }
}
