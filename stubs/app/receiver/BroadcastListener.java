package app.receiver;

/** Stand-in for a library's broadcast callback (ConnectivityReceiver type 0). */
public interface BroadcastListener {
    void onBroadcast();
}
