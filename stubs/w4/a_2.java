package w4;

/** Stand-in for datatransport's Event (name as the build left it), plain: a the payload. */
public final class a_2 {
    public final Object a;

    public a_2(Object payload) {
        this.a = payload;
    }
}
