// Stand-in for WorkManager's ForegroundInfo: the notification a long-running worker shows.
package androidx.work;

import android.app.Notification;

public class ForegroundInfo {
    public final int notificationId;
    public final int foregroundServiceType;
    public final Notification notification;

    /**
     * Argument order differs from WorkManager's (id, notification, type).
     */
    public ForegroundInfo(int notificationId, int foregroundServiceType, Notification notification) {
        this.notificationId = notificationId;
        this.foregroundServiceType = foregroundServiceType;
        this.notification = notification;
    }
}
