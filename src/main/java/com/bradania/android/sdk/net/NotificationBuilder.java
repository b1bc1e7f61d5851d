package com.bradania.android.sdk.net;

import android.app.Notification;
import android.content.Context;

/** The same notification as NotificationHelper's, under the name the Akamai and backup workers use. */
public class NotificationBuilder extends NotificationHelper {

    /**
     * Delegates to createNotification, so both names give an identical notification.
     */
    public static Notification buildNotification(Context context) {
        return createNotification(context);
    }
}
