package threads;

/** Stand-in for a library's worker thread (not rebuilt): named after its task, it has no work here. */
public class BackgroundThread extends Thread {
    public final int kind;

    public BackgroundThread(int kind, String name) {
        super(name);
        this.kind = kind;
    }
}
