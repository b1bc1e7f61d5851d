package d5;

/** Stand-in for datatransport's scheduling task (name as the build left it), plain: there is no backend, so it only tells the callback. */
public final class a_2 implements Runnable {
    public final b_2 scheduler;
    public final z4.i_2 context;
    public final m0.h_2 callback;
    public final z4.h_2 event;

    public a_2(b_2 scheduler, z4.i_2 context, m0.h_2 callback, z4.h_2 event) {
        this.scheduler = scheduler;
        this.context = context;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
