package gmsclient;

/** Stand-in for Play services' client connection callbacks (not rebuilt). */
public interface ClientCallbacks extends connection.ConnectionFailedListener {
}
