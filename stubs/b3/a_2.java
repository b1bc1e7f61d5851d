// Stand-in for AndroidX ContextCompat (name as the build left it): q = registerReceiver.
package b3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import compat.ReceiverCompat;

public final class a_2 {
    private a_2() {
    }

    public static void q(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ReceiverCompat.registerReceiver(context, receiver, filter);
    }
}
