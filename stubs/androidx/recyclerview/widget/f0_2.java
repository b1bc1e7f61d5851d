package androidx.recyclerview.widget;

/** Stand-in for AndroidX RecyclerView.Adapter (name as the build left it); the body is RecyclerView.Adapter. */
public abstract class f0_2 extends RecyclerView.Adapter {
}
