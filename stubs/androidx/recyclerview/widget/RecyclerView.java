package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for AndroidX RecyclerView: a vertical list that binds every row of its adapter and rebinds on each change. */
public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setOrientation(layoutManager.orientation == 0 ? HORIZONTAL : VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        bindAll();
    }

    void bindAll() {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            e1_2 holder = adapter.h(this, 0);
            adapter.g(holder, i);
            addView(holder.a);
        }
    }

    public abstract static class LayoutManager {
        final int orientation;

        LayoutManager(int orientation) {
            this.orientation = orientation;
        }
    }

    /** RecyclerView.Adapter: a() item count, h() creates a holder, g() binds it; d/f/e notify a change. */
    public abstract static class Adapter {
        RecyclerView recyclerView;
        /** The adapter's observers (AdapterDataObservable): d(position) = notifyItemInserted. */
        public final Observable a = new Observable(this);

        public abstract int a();

        public abstract e1_2 h(RecyclerView parent, int viewType);

        public abstract void g(e1_2 holder, int position);

        public void d() {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }

        public void f(int position) {
            d();
        }

        public void e(int positionStart, int itemCount) {
            d();
        }
    }

    /** RecyclerView.AdapterDataObservable (name as the build left it): d = notifyItemInserted. */
    public static final class Observable {
        private final Adapter adapter;

        Observable(Adapter adapter) {
            this.adapter = adapter;
        }

        public void d(int position) {
            adapter.d();
        }
    }
}
