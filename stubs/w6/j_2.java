// Stand-in for Play services' LocationSettingsResponse (w6.j_2).
package w6;

public final class j_2 {
}
