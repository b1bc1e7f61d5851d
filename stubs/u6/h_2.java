package u6;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for UMP's ConsentForm (name as the build left it). No consent form can be loaded
 * here: load() always reports the failure, and the app goes on as after a failed form.
 */
public final class h_2 {
    public final Application a;
    public final Holder b = new Holder();
    public Dialog f;
    public final l_2 g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<Object> j = new AtomicReference<>();
    public final AtomicReference<Object> k = new AtomicReference<>();
    public boolean l;

    private h_2(Activity activity) {
        a = activity.getApplication();
        g = new l_2(activity);
    }

    public static void load(Activity activity, m8.d_2 onLoaded, Runnable onFailed) {
        w_2.a.post(onFailed);
    }

    /** Holds the activity the form is shown over. */
    public static final class Holder {
        public Activity a;
    }
}
