package u6;

/** Stand-in for UMP's task that readies the form's web bridge before showing (name as the build left it). */
public final class k_2 implements Runnable {
    public final p5.m_2 target;
    public final int mode;

    public k_2(p5.m_2 target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
