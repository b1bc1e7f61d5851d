package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import activityresult.ResultCallback;
import activityresult.ResultData;

/**
 * Stand-in for AndroidX ActivityResultLauncher of the StartActivityForResult contract: launch starts
 * the intent for a result; the activity's onActivityResult hands the result to the callback.
 */
public final class ActivityResultLauncher {
    private static final Map<Integer, ActivityResultLauncher> pending = new HashMap<>();
    private static int nextCode = 0x200;

    private final Activity activity;
    private final ResultCallback callback;
    private final int requestCode = nextCode++;

    public ActivityResultLauncher(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void launch(Intent intent) {
        pending.put(requestCode, this);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean dispatch(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher launcher = pending.remove(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.onResult(new ResultData(resultCode, data));
        return true;
    }
}
