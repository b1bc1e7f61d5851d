package app.measurement.tasks;

/** Stand-in for Firebase Analytics' stored long (session id, start time), plain: kept in memory; zza reads, a writes. */
public final class LongValue {
    private long value;

    public long zza() {
        return value;
    }

    public void a(long value) {
        this.value = value;
    }
}
