package app.battery;

import android.os.Handler;

/** Stand-in for a library's battery monitor: the handler its updates are posted to. */
public class BatteryMonitor {
    public final Handler handler;

    public BatteryMonitor(Handler handler) {
        this.handler = handler;
    }
}
