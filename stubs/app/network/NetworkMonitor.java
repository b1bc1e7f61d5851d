package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stand-in for WorkManager's NetworkStateTracker (name as the code uses it): keeps whether a network is connected. */
public class NetworkMonitor {
    public static final String TAG = "NetworkStateTracker";
    private final ConnectivityManager connectivity;
    public Boolean state;

    public NetworkMonitor(Context context) {
        this.connectivity = context.getSystemService(ConnectivityManager.class);
    }

    public Boolean readNetworkState() {
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }

    public void updateState(Boolean state) {
        this.state = state;
    }
}
