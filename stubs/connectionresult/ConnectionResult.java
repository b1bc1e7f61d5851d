package connectionresult;

/** Stand-in for Play services' ConnectionResult (not rebuilt). */
public class ConnectionResult {
}
