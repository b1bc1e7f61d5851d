package androidx.recyclerview.widget;

/** Stand-in for AndroidX LinearLayoutManager: only its orientation (0 horizontal, 1 vertical; vertical when made from a context). */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(int orientation) {
        super(orientation);
    }

    public LinearLayoutManager(android.content.Context context) {
        super(1);
    }
}
