/*
 * Drives a self-rearming wake-up alarm that starts background work. Each time the one-shot alarm
 * fires, onReceive checks PassiveWorker, ConfigWorker and BackupWorker in turn. It enqueues a
 * one-time run of each that is not already scheduled and whose last-run time in AppSettings is old
 * enough, then calls setAlarm2 to arm the next alarm. setAlarm2 stops the chain when the loaded
 * config lacks permission. Otherwise it cancels any pending alarm, enables BootReceiver and sets a
 * new one-shot alarm at now plus the configured or default interval. cancelAlarm and setAlarm2
 * both go through createAlarmIntent, so they address the same PendingIntent.
 */
package com.bradania.android.sdk.Workers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bradania.android.sdk.BroadcastReceivers.BootReceiver;
import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.config.AppConfigLoader;
import com.bradania.android.sdk.data.config.AppConfig;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.ConfigUtils;
import com.bradania.android.sdk.net.ConnectionInfoProvider;
import com.bradania.android.sdk.net.NetworkUtils;

import java.util.Calendar;
import java.util.HashMap;

public class AlarmReceiver extends BroadcastReceiver  {
    @Override
    public void onReceive(Context context, Intent intent) {
        EDebug.initWritableLogs(context);
        EDebug.l("AlarmReceiver:" + intent.toString());
        Context ctx = context.getApplicationContext();

        ConnectionInfoProvider.getInstance().logEvent(ctx, ConnectionInfoProvider.EventType.ALARM_RECEIVER_START);

        // Each of the three jobs sits in its own try, so an exception in one check is logged while
        // the other checks and the re-arming at the end still run.
        try {
            long lastPassiveTime = AppSettings.getInstance(ctx).getLastPassiveTime();

            // Starts only if neither the periodic nor the one-time tag is scheduled and more than
            // 25 * 60 * 1000 = 1,500,000 ms has passed since the last passive run; a last run 20
            // minutes ago means a skip.
            if (!NetworkUtils.isWorkScheduled(ctx, "PASSIVE_WORKER") &&
                    !NetworkUtils.isWorkScheduled(ctx, "PASSIVE_WORKER_ONE_TIME") &&
                    System.currentTimeMillis() - lastPassiveTime > 25 * 60 * 1000) {

                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("IS_FORCE_KEY", true);
                Data data = new Data(paramsMap);
                Data.toByteArray(data);

                OneTimeWorkRequest request =
                        new OneTimeWorkRequest.Builder(PassiveWorker.class)
                                .setInputData(data)
                                .addTag("PASSIVE_WORKER_ONE_TIME")
                                .build();

                // The same string serves as tag and unique-work name, and REPLACE makes the new
                // request supersede any existing one under that name.
                WorkManager.getInstance(ctx).cancelUniqueWork("PASSIVE_WORKER_ONE_TIME");
                WorkManager.getInstance(ctx).enqueueUniqueWork("PASSIVE_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, request);

                EDebug.l("! AlarmReceiver::onReceive(): PassiveWorker STARTED by ALARM");
            } else {
                EDebug.l("! AlarmReceiver::onReceive(): PassiveWorker SKIPPED by ALARM");
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        try {
            long lastConfigTime = AppSettings.getInstance(ctx).getLastConfigTime();

            // Same gate as the passive check, using the config timestamp and tags: more than 25
            // minutes since the last config run.
            if (!NetworkUtils.isWorkScheduled(ctx, "CONFIG_COMMAND_WORKER") &&
                    !NetworkUtils.isWorkScheduled(ctx, "CONFIG_COMMAND_WORKER_ONE_TIME") &&
                    System.currentTimeMillis() - lastConfigTime > 25 * 60 * 1000) {

                ConfigWorker.workerVersion = 1;

                OneTimeWorkRequest request =
                        new OneTimeWorkRequest.Builder(ConfigWorker.class)
                                .addTag("CONFIG_COMMAND_WORKER_ONE_TIME")
                                .build();

                WorkManager.getInstance(ctx).cancelUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME");
                WorkManager.getInstance(ctx).enqueueUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, request);
                EDebug.l("! AlarmReceiver::onReceive(): ConfigWorker STARTED by ALARM");
            } else {
                EDebug.l("! AlarmReceiver::onReceive(): ConfigWorker SKIPPED by ALARM");
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        try {
            long lastBackupTime = AppSettings.getInstance(ctx).getLastBackupTime();

            // A backup needs both a gap of over 1000 * 60 * 60 = 3,600,000 ms since the last
            // backup and a Wi-Fi connection. BackupWorker stores that time itself through
            // setLastBackupTime.
            if (!NetworkUtils.isWorkScheduled(ctx, "BackupWorker") &&
                    !NetworkUtils.isWorkScheduled(ctx, "BackupWorker_ONE_TIME") &&
                    System.currentTimeMillis() - lastBackupTime > 1000 * 60 * 60 &&
                    NetworkUtils.isWifiConnected(ctx)) {

                OneTimeWorkRequest request =
                        new OneTimeWorkRequest.Builder(BackupWorker.class)
                                .addTag("BackupWorker_ONE_TIME")
                                .build();

                WorkManager.getInstance(ctx).cancelUniqueWork("BackupWorker_ONE_TIME");
                WorkManager.getInstance(ctx).enqueueUniqueWork("BackupWorker_ONE_TIME", ExistingWorkPolicy.REPLACE, request);
                EDebug.l("! AlarmReceiver::onReceive(): BackupWorker STARTED by ALARM");
            } else if (System.currentTimeMillis() - lastBackupTime <= 1000 * 60 * 60) {
                EDebug.l("! AlarmReceiver::onReceive(): BackupWorker SKIPPED by ALARM [BW_false_interval]");
            } else if (!NetworkUtils.isWifiConnected(ctx)) {
                EDebug.l("! AlarmReceiver::onReceive(): BackupWorker SKIPPED by ALARM [BW_wifi_not_connected1]");
            }
        } catch (Exception e) {
            EDebug.l(e);
        }

        // Each alarm is one-shot, so re-arming here is what keeps the chain going.
        setAlarm2(ctx);
    }

    /**
     * Works because createAlarmIntent yields a PendingIntent equal to the armed one: the same
     * component, action and request code 0.
     */
    public static void cancelAlarm(Context appContext) {
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager == null) return;

        PendingIntent pendingIntent = createAlarmIntent(appContext);

        alarmManager.cancel(pendingIntent);
    }

    /**
     * Without permission it returns before cancelling or setting anything, so no new alarm is
     * armed; when called from onReceive, that ends the chain.
     */
    public static void setAlarm2(Context appContext) {

        if (!AppConfigLoader.loadConfig(appContext).hasPermission()) {
            EDebug.l("AlarmReceiver::setAlarm: Alarm - permission denied");
            Log.d("BRADANIA_SDK_LOG", "09 - permission denied!");
            return;
        }

        // Cancelling first leaves at most one alarm pending for this intent.
        cancelAlarm(appContext);

        enableBootReceiver(appContext);

        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        try {
            PendingIntent pendingIntent = createAlarmIntent(appContext);

            AppConfig conf = ConfigUtils.loadSavedConfig(appContext);

            long wakeUpInterval;

            // Each link of the saved config is null-checked. If the config, its package entry or
            // its interval is missing, the 30-minute default is used.
            if (conf != null && conf.getConfig() != null
                    && conf.getConfig().getPackages() != null
                    && conf.getConfig().getPackages().getPackage(appContext.getPackageName()) != null
                    && conf.getConfig().getPackages().getPackage(appContext.getPackageName()).getWakeUpInterval() != null) {
                // The configured value is multiplied by 1000 as a long, e.g. 900 becomes 900000
                // ms.
                wakeUpInterval = 1000L * conf.getConfig().getPackages().getPackage(appContext.getPackageName()).getWakeUpInterval();
            }
            else {
                // INTERVAL_HALF_HOUR is 1,800,000 ms.
                wakeUpInterval = AlarmManager.INTERVAL_HALF_HOUR;
            }

            EDebug.l("AlarmReceiver::setAlarm(): wakeUpInterval: " + wakeUpInterval);

            // set fires once at an absolute wall-clock time and can wake the device. Since API 19
            // it is inexact, so delivery may come later than requested. The next alarm comes only
            // from onReceive calling setAlarm2 again.
            alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    Calendar.getInstance().getTimeInMillis() + wakeUpInterval,
                    pendingIntent);

        }
        catch (Exception e) {
            // An exception while reading the config or arming leaves the alarm cancelled, so the
            // chain stops until setAlarm2 is called again.
            EDebug.l(e);
        }
        EDebug.l("AlarmReceiver::setRepeating()");
    }

    /**
     * Enables BootReceiver at runtime; DONT_KILL_APP keeps the app process running while the
     * component state changes.
     */
    private static void enableBootReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    private static PendingIntent createAlarmIntent(Context appContext) {
        Intent alarmIntent = new Intent(appContext, AlarmReceiver.class);
        alarmIntent.setAction("com.bradania.android.action.ALARM");

        // FLAG_IMMUTABLE gives the mutability flag Android 12 requires. FLAG_UPDATE_CURRENT reuses
        // an existing matching PendingIntent. FLAG_ONE_SHOT lets it be sent only once, matching
        // the one-shot alarm.
        return PendingIntent.getBroadcast(
                appContext,
                0,
                alarmIntent,
                PendingIntent.FLAG_ONE_SHOT
                        | PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
    }
}
