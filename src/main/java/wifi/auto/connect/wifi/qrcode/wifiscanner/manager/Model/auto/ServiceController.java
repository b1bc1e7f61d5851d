package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;

/**
 * Acts on the auto-connect settings while it runs: a receiver on the application for screen
 * on/off, charger connect/disconnect and the minute tick turns Wi-Fi on or off as the saved keys
 * say (SCREEN_OFF after TIME_SCREEN_OFF minutes, SCREEN_ON, TIME_OFF/TIME_ON at their hour and
 * minute, DISCONNECT_CHARGER, CHARGER, NETWORK when Wi-Fi is on without a connection). IS_ON
 * follows start and stop.
 */
public final class ServiceController extends BroadcastReceiver {
    /**
     * A single shared instance lets stop() unregister the exact receiver object that start()
     * registered.
     */
    private static ServiceController instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The task is kept in one field so removeCallbacks can cancel every pending post of it.
     */
    private final Runnable screenOffTask = () -> setWifi(false);
    /**
     * This flag prevents a second registration, and it stops unregisterReceiver from being called
     * on a receiver that is not registered, which would throw.
     */
    private boolean running;

    public static synchronized ServiceController getInstance() {
        if (instance == null) {
            instance = new ServiceController();
        }
        return instance;
    }

    public void start() {
        WifiApplication application = WifiApplication.getInstance();
        // IS_ON is saved before the running check, so a repeated start() still records the feature
        // as on.
        application.tinyDB.putBoolean("IS_ON", true);
        if (running) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Time-tick and screen on/off broadcasts only reach receivers registered at runtime, never
        // ones declared in the manifest.
        filter.addAction(Intent.ACTION_TIME_TICK);
        // From Android 13 (API 33), registerReceiver takes an export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            application.registerReceiver(this, filter);
        }
        running = true;
    }

    public void stop() {
        WifiApplication application = WifiApplication.getInstance();
        application.tinyDB.putBoolean("IS_ON", false);
        // Pending screen-off switches are cancelled so none fires after the feature stops.
        handler.removeCallbacks(screenOffTask);
        if (running) {
            application.unregisterReceiver(this);
            running = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Preferences tinyDB = WifiApplication.getInstance().tinyDB;
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (tinyDB.getBoolean("SCREEN_OFF")) {
                // The delay converts minutes to milliseconds, so 15 minutes becomes 900,000 ms.
                // Repeated screen-off events each queue another post.
                handler.postDelayed(screenOffTask, tinyDB.getInt("TIME_SCREEN_OFF") * 60000L);
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // Turning the screen back on in time cancels every queued screen-off switch.
            handler.removeCallbacks(screenOffTask);
            if (tinyDB.getBoolean("SCREEN_ON")) {
                setWifi(true);
            }
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            if (tinyDB.getBoolean("CHARGER")) {
                setWifi(true);
            }
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            if (tinyDB.getBoolean("DISCONNECT_CHARGER")) {
                setWifi(false);
            }
        } else if (Intent.ACTION_TIME_TICK.equals(action)) {
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            // This is checked once a minute, so only an exact hour (0 to 23) and minute match
            // acts. If the off and on times are the same, off wins.
            if (tinyDB.getBoolean("TIME_OFF") && hour == tinyDB.getInt("HOUR_OFF") && minute == tinyDB.getInt("MINUTE_OFF")) {
                setWifi(false);
            } else if (tinyDB.getBoolean("TIME_ON") && hour == tinyDB.getInt("HOUR_ON") && minute == tinyDB.getInt("MINUTE_ON")) {
                setWifi(true);
            } else if (tinyDB.getBoolean("NETWORK")) {
                WifiManager wifiManager = wifiManager();
                // A network id of -1 means Wi-Fi is not associated with any network.
                if (wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getNetworkId() == -1) {
                    setWifi(false);
                }
            }
        }
    }

    private WifiManager wifiManager() {
        return (WifiManager) WifiApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private void setWifi(boolean enabled) {
        WifiManager wifiManager = wifiManager();
        // Wi-Fi is only switched when its state differs from the one asked for.
        if (wifiManager.isWifiEnabled() != enabled) {
            wifiManager.setWifiEnabled(enabled);
        }
    }
}
