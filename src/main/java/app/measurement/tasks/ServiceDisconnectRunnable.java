/*
 * Runs one of two reactions to losing the measurement service connection, picked by action, on the
 * ScreenTracker held by the connection.
 */
package app.measurement.tasks;

import android.content.ComponentName;

public final class ServiceDisconnectRunnable implements Runnable {
    public final int action;
    public final ServiceConnection2 connection;

    public ServiceDisconnectRunnable(ServiceConnection2 serviceConnection2, int i) {
        this.action = i;
        this.connection = serviceConnection2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Action 0 names the AppMeasurementService component for the log and resets the
                // tracker only while a service is still set, so a repeated disconnect does
                // nothing.
                ScreenTracker screenTracker = this.connection.tracker;
                ComponentName componentName = new ComponentName(this.connection.tracker.getContext(), "com.google.android.gms.measurement.AppMeasurementService");
                screenTracker.checkOnWorkerThread();
                if (screenTracker.service != null) {
                    screenTracker.service = null;
                    screenTracker.getLogger().verboseLog.logValue(componentName, "Disconnected from device MeasurementService");
                    screenTracker.checkOnWorkerThread();
                    screenTracker.onDisconnected();
                    return;
                }
                return;
            default:
                // Any other action clears the service unconditionally and calls
                // handleServiceReset, with no worker-thread check.
                ServiceConnection2 serviceConnection2 = this.connection;
                serviceConnection2.tracker.service = null;
                serviceConnection2.tracker.handleServiceReset();
                return;
        }
    }
}
