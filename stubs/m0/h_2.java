package m0;

/** Stand-in for the reward listener the build merged into m0.h_2 (kind in a): the placeholder ad gives no reward. */
public final class h_2 {
    public final int a;

    public h_2(int a) {
        this.a = a;
    }
}
