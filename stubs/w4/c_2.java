package w4;

/** Stand-in for datatransport's Priority (name as the build left it). */
public enum c_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
