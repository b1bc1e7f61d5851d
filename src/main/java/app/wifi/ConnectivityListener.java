package app.wifi;

/** Told by ConnectivityReceiver (type 13) whether a Wi-Fi, cellular or ethernet network is up. */
public interface ConnectivityListener {
    /**
     * connected is true while any of those three network types is up.
     */
    void onConnectivityChanged(boolean connected);
}
