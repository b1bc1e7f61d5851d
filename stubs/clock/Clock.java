package clock;

/** Stand-in for Play services' Clock (the wall clock). */
public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
