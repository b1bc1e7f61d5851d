package androidx.fragment.app;

/** Stand-in for AndroidX Fragment's animation-end signal (merged name as the build left it), plain: b marks it done. */
public class i_2 {
    public boolean done;

    public void b() {
        done = true;
    }
}
