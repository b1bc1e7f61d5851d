package z4;

/** Stand-in for datatransport's TransportRuntime (name as the build left it), plain: two clocks (a, b) and its scheduler (c). */
public final class o_2 implements n_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public o_2(h5.b_2 eventClock, h5.b_2 uptimeClock, d5.b_2 scheduler) {
        this.a = eventClock;
        this.b = uptimeClock;
        this.c = scheduler;
    }
}
