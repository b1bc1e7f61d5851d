package app.data;

import android.content.Context;
import android.content.Intent;

/** Stand-in for AdMob's utility class (not rebuilt): startActivity and its platform helper only. */
public class AppUtils {
    public static PlatformHelper platformHelper = new PlatformHelper();

    /** Starts the intent; from a context that is no activity it retries as a new task. */
    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
