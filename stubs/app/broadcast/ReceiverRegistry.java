package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.HashMap;

/** Stand-in for a library's local broadcast registry: the receivers and their filters. */
public class ReceiverRegistry {
    public final HashMap<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();
}
