package z4;

/** Stand-in for datatransport's TransportContext (name as the build left it), plain: backend a, extras b, priority. */
public final class i_2 {
    public final String a;
    public final byte[] b;
    public final w4.c_2 priority;

    public i_2(String backendName, byte[] extras, w4.c_2 priority) {
        this.a = backendName;
        this.b = extras;
        this.priority = priority;
    }

    public static f.e_2 a() {
        return new f.e_2();
    }
}
