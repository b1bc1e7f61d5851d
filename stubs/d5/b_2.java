package d5;

import java.util.concurrent.Executor;

/** Stand-in for datatransport's DefaultScheduler (name as the build left it), plain: b its executor. */
public final class b_2 {
    public final Executor b;

    public b_2(Executor executor) {
        this.b = executor;
    }
}
