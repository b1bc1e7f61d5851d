package c;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AndroidX ActivityResultLauncher of the RequestPermission contract (name as the build
 * left it; launched as launch, request or a): asks the activity for runtime permissions and hands
 * the answer (granted = all granted) to the callback; permissions already held answer at once, as
 * the contract does.
 */
public final class f_2 {
    private static final Map<Integer, f_2> pending = new HashMap<>();
    private static int nextCode = 0x100;

    private final Fragment fragment;
    private final Activity activity;
    private final c_2 callback;
    private final int requestCode = nextCode++;

    public f_2(Fragment fragment, c_2 callback) {
        this.fragment = fragment;
        this.activity = null;
        this.callback = callback;
    }

    /** An activity's launcher (registerForActivityResult on the activity). */
    public f_2(Activity activity, c_2 callback) {
        this.fragment = null;
        this.activity = activity;
        this.callback = callback;
    }

    public void launch(String permission) {
        a(new String[]{permission});
    }

    public void request(String permission) {
        a(new String[]{permission});
    }

    public void a(String permission) {
        a(new String[]{permission});
    }

    public void a(String[] permissions) {
        Activity activity = this.activity != null ? this.activity : fragment.requireActivity();
        boolean held = true;
        for (String permission : permissions) {
            held &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            callback.e(Boolean.TRUE);
            return;
        }
        pending.put(requestCode, this);
        activity.requestPermissions(permissions, requestCode);
    }

    /** The activity's onRequestPermissionsResult: answers the launcher that asked, if any. */
    public static boolean dispatch(int requestCode, int[] grantResults) {
        f_2 launcher = pending.remove(requestCode);
        if (launcher == null) {
            return false;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        launcher.callback.e(granted);
        return true;
    }
}
