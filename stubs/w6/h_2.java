// Stand-in for Play services' LocationServices (w6.h_2; a = its API key).
package w6;

public final class h_2 {
    public static int a = 0;
}
