package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradania.android.sdk.Workers.AlarmReceiver;

/** Re-arms the SDK's alarm after the phone restarts (enabled by the first alarm). */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered here is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // The application context outlives this call, which ends when onReceive returns.
            AlarmReceiver.setAlarm2(context.getApplicationContext());
        }
    }
}
