package z4;

/** Stand-in for datatransport's TransportInternal (name as the build left it): type only. */
public interface n_2 {
}
