// Stand-in for Play services' GeofencingClient type (w6.c_2); its body is k6.d_2.
package w6;

public interface c_2 {
}
