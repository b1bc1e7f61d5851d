package connection;

import connectionresult.ConnectionResult;

/** Stand-in for Play services' OnConnectionFailedListener (not rebuilt). */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
