package clock;

/** Stand-in for the Play services / datatransport Clock (the wall clock). */
public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
