package androidx.appcompat.widget;

import java.util.Map;

/** Stand-in for datatransport's EventInternal.Builder (merged name as the build left it), plain. */
public final class x_2 {
    public Map f;
    public Long d;
    public Long e;
    public Object b;
    public String transportName;
    public z4.l_2 payload;

    public x_2(int unused) {
    }

    public void i(String transportName) {
        this.transportName = transportName;
    }

    public void g(z4.l_2 payload) {
        this.payload = payload;
    }

    public z4.h_2 c() {
        return new z4.h_2(transportName, payload, d, e, f);
    }
}
