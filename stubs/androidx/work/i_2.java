// Stand-in: WorkManager's ForegroundInfo under the name the build left.
package androidx.work;

import android.app.Notification;

public class i_2 extends ForegroundInfo {
    public i_2(int notificationId, int foregroundServiceType, Notification notification) {
        super(notificationId, foregroundServiceType, notification);
    }
}
