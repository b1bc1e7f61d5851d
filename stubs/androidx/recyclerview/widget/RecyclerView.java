package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for AndroidX RecyclerView: a vertical list that creates and binds a row for every item of its adapter. */
public class RecyclerView extends LinearLayout {
    private LayoutManager layoutManager;
    private f0_2 adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(f0_2 adapter) {
        if (this.adapter != null) {
            this.adapter.list = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.list = this;
        }
        rebind();
    }

    public f0_2 getAdapter() {
        return adapter;
    }

    /** Creates and binds every row again (the stand-in's only layout pass). */
    void rebind() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0, count = adapter.a(); position < count; position++) {
            e1_2 holder = adapter.h(this, 0);
            adapter.g(holder, position);
            addView(holder.itemView);
        }
    }

    /** Stand-in for RecyclerView.LayoutManager. */
    public abstract static class LayoutManager {
    }
}
