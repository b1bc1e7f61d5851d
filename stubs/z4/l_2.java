package z4;

/** Stand-in for datatransport's EncodedPayload (name as the build left it), plain. */
public final class l_2 {
    public final w4.b_2 encoding;
    public final byte[] bytes;

    public l_2(w4.b_2 encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
