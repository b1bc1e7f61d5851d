// Stand-in for the SDK's passive service, another app on the phone (the device stand-in offers it under its own
// package with a "version" meta-data): it answers PassiveWorker's messages on a thread of its own, and prints a line
// when it starts (the sample's uniqueID and locationStr) and when it stops (its counter).
package passive;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class PassiveService extends Service {
    public static final String PACKAGE = "example.alphanet.passive";
    public static final String ACTION = "com.bradania.android.sdk.passive.START_SERVICE";
    /** The service the phone created last. */
    public static volatile PassiveService last;

    private final HandlerThread thread = new HandlerThread("PassiveService");
    private Handler handler;
    public volatile Bundle sample;
    /** The pings answered. */
    public volatile int counter;
    public volatile long serviceLivingTime;
    public volatile boolean stopped;

    @Override
    public void onCreate() {
        thread.start();
        handler = new Handler(thread.getLooper(), this::handle);
        last = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Messenger(handler).getBinder();
    }

    /** Stops after the messages sent before the unbind. */
    @Override
    public boolean onUnbind(Intent intent) {
        handler.sendEmptyMessage(2);
        return false;
    }

    private boolean handle(Message msg) {
        switch (msg.what) {
            case 1:
                sample = (Bundle) msg.obj;
                System.out.println("passive service started: uniqueID=" + sample.getString("uniqueID")
                        + " locationStr=" + sample.getString("locationStr"));
                break;
            case 4:
                counter++;
                reply(msg, Message.obtain(null, 4));
                reply(msg, Message.obtain(null, 3, counter, 0));
                break;
            case 6:
                serviceLivingTime = ((Bundle) msg.obj).getLong("serviceLivingTime");
                break;
            case 2:
                if (!stopped) {
                    stopped = true;
                    System.out.println("passive service stopped: counter=" + counter + " serviceLivingTime=" + serviceLivingTime);
                    thread.quitSafely();
                }
                break;
        }
        return true;
    }

    private static void reply(Message msg, Message answer) {
        try {
            msg.replyTo.send(answer);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
