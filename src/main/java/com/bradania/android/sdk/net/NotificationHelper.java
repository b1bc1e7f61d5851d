package com.bradania.android.sdk.net;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The notification (id 101) the SDK's workers show while they run in the foreground. */
public class NotificationHelper {

    private static final String CHANNEL_ID = "bradania_sdk";

    public static Notification createNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Network measurements", NotificationManager.IMPORTANCE_MIN));
        }
        return new Notification.Builder(context, CHANNEL_ID)
                .setContentTitle("Measuring the network")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOngoing(true)
                .build();
    }
}
