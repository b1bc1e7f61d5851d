package u6;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for UMP's lifecycle watcher of a shown form (name as the build left it): drops the form's dialog with its activity. */
public final class f_2 implements Application.ActivityLifecycleCallbacks {
    public final h_2 form;
    public final Activity activity;

    public f_2(h_2 form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity && form.f != null) {
            form.f.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }
}
