package f;

/** Stand-in for datatransport's TransportContext.Builder (name as the build left it), plain. */
public final class e_2 {
    public byte[] c;
    private String backendName;
    private w4.c_2 priority;

    public void y(String backendName) {
        this.backendName = backendName;
    }

    public void z(w4.c_2 priority) {
        this.priority = priority;
    }

    public z4.i_2 k() {
        return new z4.i_2(backendName, c, priority);
    }
}
