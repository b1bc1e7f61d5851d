package app.tasks;

/** Stand-in for a library's merged runnable (mode 2: a battery-state update), not rebuilt: nothing listens. */
public final class PostRunnable implements Runnable {
    public final Object owner;
    public final boolean value;
    public final int mode;

    public PostRunnable(Object owner, boolean value, int mode) {
        this.owner = owner;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
