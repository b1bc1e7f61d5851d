package app.wifi;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common supertype of the screens that hand themselves to LookupResponseCallback and the history
 * adapter.
 */
public class Scheduler extends AppCompatActivity {
    /** Read by ConnectivityReceiver type 12 before it asks the screen to refresh. */
    public static int CODE;

    /** ConnectivityReceiver type 12; no screen registers that receiver, so none overrides this. */
    public void refresh() {
    }
}
