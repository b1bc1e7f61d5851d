package h5;

/** Stand-in for datatransport's Clock (name as the build left it). */
public interface b_2 {
    long a();
}
