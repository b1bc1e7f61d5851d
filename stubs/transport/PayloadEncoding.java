package transport;

/** Stand-in for datatransport's Encoding as its store names it, plain: its name. */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
