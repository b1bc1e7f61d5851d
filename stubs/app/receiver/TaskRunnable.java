package app.receiver;

/** Stand-in for a Firebase Analytics task (not rebuilt); 24 fetches triggers, which the stand-in never has. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public TaskRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
