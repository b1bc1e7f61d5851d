// Stand-in for Play services' Geofence (w6.b_2).
package w6;

public interface b_2 extends geofenceapi.GeofenceArea {
}
