package app.measurement.tasks;

import android.os.Handler;

import nullsafety.NullChecks;
import runtime.SwitchRunnable;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.PingSpeedViewActivity;

/**
 * One Runnable type serving many unrelated jobs; opId picks the branch in run(), and the meaning
 * and type of target and argument depend on that branch, so each constructor must be paired with
 * the opId it expects.
 */
public final class DispatchRunnable implements Runnable {
    public final int opId;
    public Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int opId, Object argument) {
        this.opId = opId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Note the swap: the first parameter lands in argument and the second in target, unlike the
     * first constructor.
     */
    public DispatchRunnable(Object target, Object argument, int opId) {
        this.opId = opId;
        this.target = argument;
        this.argument = target;
    }

    @Override
    public final void run() {
        switch (this.opId) {
            default:
                // Default branch: starts a ping on a new thread and reposts itself every 1000 ms,
                // repeating until the handler callbacks are removed.
                String address = (String) this.argument;
                PingSpeedViewActivity pingSpeedViewActivity = (PingSpeedViewActivity) this.target;
                new Thread(new SwitchRunnable(address, 18, pingSpeedViewActivity)).start();
                Handler pingHandler = ((PingSpeedViewActivity) this.target).pingHandler;
                if (pingHandler != null) {
                    pingHandler.postDelayed(this, 1000);
                    return;
                } else {
                    // A null handler means the activity was not set up; throwUninitialized is
                    // expected to throw, and the throw null is never reached.
                    NullChecks.throwUninitialized("pingHandler");
                    throw null;
                }
        }
    }

    @Override
    public final String toString() {
        switch (this.opId) {
            default:
                return super.toString();
        }
    }
}
