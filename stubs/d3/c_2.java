// Stand-in for Play services' TaskApiCall.Builder (d3.c_2): d = the remote call, c = its method key; a() builds it.
package d3;

import android.content.Context;

import java.util.function.BiConsumer;

import c7.q_2;

public class c_2 {
    public BiConsumer<Context, q_2> d;
    public int c;

    public c_2(int unused) {
    }

    public c_2 a() {
        return this;
    }
}
