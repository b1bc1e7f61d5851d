// Stand-in for Play services' FusedLocationProviderClient type (w6.a_2); its body is v6.c_2.
package w6;

public interface a_2 {
}
