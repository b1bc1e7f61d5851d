package w4;

/** Stand-in for datatransport's Encoding (name as the build left it), plain: its name. */
public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
