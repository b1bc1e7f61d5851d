// Stand-in for Play services' Geofence as GeofenceBroadcastReceiver names it (w6.b_2 is the same).
package geofenceapi;

public interface GeofenceArea {
}
